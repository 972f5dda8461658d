package location.permission

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import app.maps.MapController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import org.koin.compose.koinInject

/**
 * The fine and coarse location permission request. Its result is stored in [mapController];
 * [onDenied] runs on a denial, and [openSettings] instead of the request once the system no longer
 * asks.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberLocationPermissionState(
    onDenied: () -> Unit,
    openSettings: () -> Unit,
    mapController: MapController = koinInject(),
): RationaleAwarePermissionState {
    val resultState = remember(calculation = DefaultStateProvider)
    val onDeniedState = rememberUpdatedState(onDenied)
    val actual = rememberMultiplePermissionsState(
        listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
        PermissionResultHandler(mapController, resultState, onDeniedState),
    )
    return remember(actual, mapController) { RationaleAwarePermissionState(mapController, actual, openSettings) }
}

/** Opens this app's page of the system settings. */
fun Context.openAppSettingsPage() {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
