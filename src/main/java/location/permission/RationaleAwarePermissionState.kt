/*
 * Decorates an accompanist permission state so a UI can call a single launch method while the
 * choice between the system dialog and the settings page is made here. Every property reads the
 * wrapped state when accessed, and the controller is queried on each launch, so neither value is
 * cached.
 */
package location.permission

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import app.maps.MapController
import timber.log.Timber

/**
 * Wraps an [actual] [MultiplePermissionsState] and interposes on
 * [launchMultiplePermissionRequest]: when the rationale flag differs from the
 * flag stored in [repository], [openSettings] is called instead of launching
 * the system request.
 */
@OptIn(ExperimentalPermissionsApi::class)
class RationaleAwarePermissionState(
    private val repository: MapController,
    private val actual: MultiplePermissionsState,
    private val openSettings: () -> Unit
) : MultiplePermissionsState {
    override val permissions: List<PermissionState> get() = actual.permissions

    override val revokedPermissions: List<PermissionState> get() = actual.revokedPermissions

    override val shouldShowRationale: Boolean get() = actual.shouldShowRationale

    override val allPermissionsGranted: Boolean get() = actual.allPermissionsGranted

    override fun launchMultiplePermissionRequest() {
        Timber.d(
            "launch(): rationale=%s  userDenied=%s",
            actual.shouldShowRationale.toString(), repository.isMyLocationEnabled().toString()
        )
        // If shouldShowRationale is false and isMyLocationEnabled is true, the flags differ, so
        // settings open. If both are false, the system request launches.
        if (actual.shouldShowRationale != repository.isMyLocationEnabled())
            openSettings()
        else actual.launchMultiplePermissionRequest()
    }

    /**
     * This uses the same comparison as the launch check, so it is true exactly when a launch would
     * open settings.
     */
    val userDeniedPreviously
        get() = actual.shouldShowRationale != repository.isMyLocationEnabled()

}
