/*
 * Tracks whether notifications are permitted and whether the app may still prompt for them,
 * holding both in MutableStateFlows backed by two PushPreferences flags. The constructor decides
 * canShowPrompt once, from the API level, the stored flags, the activity type and the current
 * grant. After that, refreshState() and setEnabled() update the grant, and a grant reported by
 * either one calls reset(), which turns the prompt off.
 */
package app.push

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.config.AppActivityType
import logging.AppLog
import app.prefs.PushPreferences
import app.push.domain.PushPermissionRepository
import app.state.PushState
import screen.ActivityProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.updateAndGet

internal class PushPermissionRepositoryImpl(
    context: Context,
    activityProvider: ActivityProvider
) : PushPermissionRepository {

    private val canShowPrompt = MutableStateFlow(false)
    private val userDeniedPermission = MutableStateFlow(false)

    /**
     * This is initialised before the init block runs, while userDeniedPermission still holds
     * false, so isPermissionGranted cannot call refresh() during construction.
     */
    private val permissionGranted = MutableStateFlow(
        isPermissionGranted(context)
    )

    init {
        // Loads the stored denial before the prompt decision below reads it.
        userDeniedPermission.getAndUpdate {
            PushPreferences.get(USER_DENIED_PERMISSION)
        }
        // NEVER_SHOW is only checked from API 33 on, as earlier versions always grant the permission
        // and never prompt for it; the prompt is not offered for the alternative activity configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !PushPreferences.get(NEVER_SHOW) &&
            !userDeniedPermission.value &&
            activityProvider.getAppActivity() != AppActivityType.Alternative
        ) {
            // The prompt is offered only when the permission is not yet granted, so a device that
            // is already granted at startup keeps it false.
            canShowPrompt.getAndUpdate {
                !permissionGranted.value
            }
        }
    }

    /**
     * Returns the live flow itself, so observers see later changes made by reset().
     */
    override fun getState(): PushState = canShowPrompt

    override fun onAttach(context: Context) = refreshState(context)

    override fun refreshState(context: Context) {
        val granted = isPermissionGranted(context)
        // updateAndGet is used to get the old value for the change log; its result is discarded.
        permissionGranted.updateAndGet {
            if (it != granted) {
                AppLog.info(
                    "[refreshPermissionState]: Will update permission status from %s to %s.",
                    it,
                    granted
                )
            }
            granted
        }
        if (granted) {
            reset()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Takes the caller's value as given, without asking the system.
        permissionGranted.getAndUpdate {
            enabled
        }
        if (enabled) {
            reset()
        }
    }

    override fun reset() {
        canShowPrompt.getAndUpdate { false }
        // Persists the flag that the constructor reads before it offers a prompt.
        PushPreferences.set(NEVER_SHOW)
    }

    /**
     * The denial flag is removed from the stored preferences; apply() writes to disk
     * asynchronously. canShowPrompt is not recomputed here.
     */
    override fun refresh() {
        PushPreferences.remove(USER_DENIED_PERMISSION)
        userDeniedPermission.getAndUpdate {
            false
        }
    }

    /**
     * Always true below API 33, because && binds tighter than ||; from API 33 on, it reflects the
     * POST_NOTIFICATIONS grant.
     */
    private fun isPermissionGranted(
        context: Context
    ) = (
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || Build.VERSION_CODES.TIRAMISU <= Build
            .VERSION.SDK_INT &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        )
        .also {
            // If a grant is seen while the denial flag is set, refresh() clears that flag.
            if (userDeniedPermission.value && it) refresh()
        }

    companion object {
        private const val NEVER_SHOW = "PushPermissionRepositoryImpl.NEVER_SHOW"
        private const val USER_DENIED_PERMISSION = "PushPermissionRepositoryImpl.USER_DENIED_PERMISSION"
    }
}
