package app.maps

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import location.LocationPermission

/**
 * The app's location: the permission the user gave, the permission prompt and the current
 * location.
 */
interface MapController {
    /** True while the location permission prompt is to be shown. */
    val visibleRegion: Flow<Boolean>

    /** The location permission, read again from the system. */
    fun getCameraPosition(): LocationState

    /** The current location, or null without permission or a fix. */
    suspend fun awaitCurrentLocation(): LatLng?

    /** The user denied the permission: the prompt closes, and the next ask opens the settings. */
    suspend fun markPermissionDenied()

    /** The app settings are opened from the prompt, which closes. */
    fun markSettingsOpened()

    suspend fun dismissPermissionPrompt()

    /** Stores the result of a permission request. */
    fun setClickListener(permission: LocationPermission)

    /** True once the user has denied the permission. */
    fun isMyLocationEnabled(): Boolean
}

class LocationState(val permission: StateFlow<LocationPermission>)
