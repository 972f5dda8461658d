/*
 * Tracks the location permission and whether its prompt should show. The permission sits in a
 * state flow that starts from the system value and is read again on every getCameraPosition call.
 * The denied and prompt-closed flags persist in private preferences. visibleRegion combines the
 * permission flow with the closed flag, and each mark or dismiss call closes the prompt through
 * closePrompt.
 */
package app.maps

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.tasks.await
import location.LocationPermission
import logging.AppLog

/** Keeps the permission state in memory and the user's answers to the prompt in preferences. */
class MapControllerImpl(private val context: Context) : MapController {
    private val preferences = context.getSharedPreferences("MapController", Context.MODE_PRIVATE)
    private val permission = MutableStateFlow(systemPermission())
    /**
     * Read once at construction and never reset to false here, so a closed prompt stays closed
     * across launches.
     */
    private val promptClosed = MutableStateFlow(preferences.getBoolean(KEY_PROMPT_CLOSED, false))

    /**
     * Example: DENIED with the prompt not closed gives true; a granted permission or a closed
     * prompt gives false.
     */
    override val visibleRegion: Flow<Boolean> =
        combine(permission, promptClosed) { permission, closed -> !permission.granted && !closed }

    override fun getCameraPosition(): LocationState {
        permission.value = systemPermission()
        return LocationState(permission)
    }

    @SuppressLint("MissingPermission")
    override suspend fun awaitCurrentLocation(): LatLng? {
        // Reads the system permission again first, so a grant made in settings counts without
        // recreating this object.
        if (!getCameraPosition().permission.value.granted) return null
        return try {
            LocationServices.getFusedLocationProviderClient(context)
                .getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)
                .await()
                ?.let { LatLng(it.latitude, it.longitude) }
        } catch (e: Exception) {
            AppLog.e(e, "Failed to get the current location!")
            // A failed request is logged and returns null, the same result as a missing fix.
            null
        }
    }

    override suspend fun markPermissionDenied() {
        // The denied flag is written before the prompt closes; apply saves it without blocking.
        preferences.edit().putBoolean(KEY_DENIED, true).apply()
        closePrompt()
    }

    override fun markSettingsOpened() = closePrompt()

    override suspend fun dismissPermissionPrompt() = closePrompt()

    override fun setClickListener(permission: LocationPermission) {
        this.permission.value = permission
    }

    override fun isMyLocationEnabled(): Boolean = preferences.getBoolean(KEY_DENIED, false)

    private fun closePrompt() {
        preferences.edit().putBoolean(KEY_PROMPT_CLOSED, true).apply()
        promptClosed.value = true
    }

    /**
     * Fine access is checked first, so holding both permissions reports PRECISE.
     */
    private fun systemPermission(): LocationPermission = when {
        granted(ACCESS_FINE_LOCATION) -> LocationPermission.PRECISE
        granted(ACCESS_COARSE_LOCATION) -> LocationPermission.APPROXIMATE
        else -> LocationPermission.DENIED
    }

    private fun granted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private companion object {
        const val KEY_DENIED = "permissionDenied"
        const val KEY_PROMPT_CLOSED = "promptClosed"
    }
}
