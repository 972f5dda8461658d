/*
 * Composes the wash flow's location step: the view model comes from the entry's store, the
 * permission state drives the content and an effect, and one dismiss action serves both back
 * paths.
 */
package app.location2

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import app.velmetro.onboarding.locationShareContent
import location.permission.openAppSettingsPage
import location.permission.rememberLocationPermissionState
import navigation.viewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import wash.presentation.WashViewModel

/**
 * The wash's location step: asks for the location; once it is granted the wash offers open, back
 * leaves the step as the wash view model decides.
 */
@Composable
fun ShareLocationRoute(modifier: Modifier, navBackStackEntry: NavBackStackEntry) {
    // Taken from the owner that viewModelStoreOwner gives for this entry, not from the
    // composable's default owner.
    val viewModel: WashViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry))
    val context = LocalContext.current
    // A denial needs no handling here; the settings path opens the app's system settings page.
    val permissionState = rememberLocationPermissionState(onDenied = {}, openSettings = { context.openAppSettingsPage() })
    // Keyed on the granted flag, so the effect restarts each time that flag flips.
    LaunchedEffect(permissionState.allPermissionsGranted) { WashLocationRationaleEffect(permissionState, viewModel) }
    val onBack = remember(viewModel) { DismissSheetAction(viewModel) }
    BackHandler(onBack = onBack)
    locationShareContent(
        hasStateMismatch = permissionState.userDeniedPreviously,
        onShareLocationClick = permissionState::launchMultiplePermissionRequest,
        onBackClick = onBack,
        modifier = modifier,
    )
}
