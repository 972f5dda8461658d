/*
 * Asks for the POST_NOTIFICATIONS runtime permission, but only when notificationsEnabled is true
 * at the moment of the call.
 */
package app.nav

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class RequestNotificationPermission(
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val notificationsEnabled: State<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The state is read once per invoke, so a later change to it doesn't launch the request
        // again by itself.
        if (notificationsEnabled.value) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
