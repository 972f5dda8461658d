/*
 * Builds the full-screen location permission prompt and connects it to the map controller.
 * LocationPermissionPrompt creates a permission state with a denial callback and a settings
 * callback, then passes that state's launch method to RationaleDialog as the button action.
 * RationaleDialog is purely presentational and only calls the two lambdas it receives. Dismiss and
 * denial both reach the controller through coroutines launched on the given scope.
 */
package location.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.OmniPrimaryButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import se.q8.mobileapp.R
import app.maps.MapController
import theme.LocalAppColors
import theme.LocalAppTypography

/** Location permission sheet wired to the permission request state. */
@Composable
fun LocationPermissionPrompt(
    modifier: Modifier,
    contentPadding: PaddingValues,
    scope: CoroutineScope = rememberCoroutineScope(),
    mapController: MapController = koinInject()
) {
    // The context is captured here during composition so the settings lambda below can use it
    // later, outside composition.
    val context = LocalContext.current
    // The first lambda reports a denial to the controller in a coroutine. The second records that
    // settings were opened before the app hands off to the system settings page.
    val permissionState = rememberLocationPermissionState(
        { scope.launch { mapController.markPermissionDenied() } },
        {
            mapController.markSettingsOpened()
            context.openAppSettingsPage()
        }
    )
    // The button click goes straight to the permission state's launch method, so any interception
    // that state performs applies here.
    RationaleDialog(
        onDismissClick = { scope.launch { mapController.dismissPermissionPrompt() } },
        onRequestPermissionsClick = permissionState::launchMultiplePermissionRequest,
        modifier = modifier,
        contentPadding = contentPadding
    )
}

/**
 * The explanatory sheet: a dismiss link at the top end, a heading, a body text,
 * an illustration and the button that requests the permissions.
 */
@Composable
fun RationaleDialog(
    onDismissClick: () -> Unit,
    onRequestPermissionsClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    Surface(
        modifier = modifier,
        color = Color.White
    ) {
        // The top padding adds the caller's top inset to a fixed 32dp, so a 24dp inset gives 56dp.
        // The bottom padding uses only the caller's inset.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 32.dp,
                    top = contentPadding.calculateTopPadding() + 32.dp,
                    end = 32.dp,
                    bottom = contentPadding.calculateBottomPadding()
                ),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // This text sits at the end edge and acts as the dismiss link, so tapping it calls
            // onDismissClick.
            Text(
                stringResource(R.string.location_permission_title),
                modifier = Modifier.align(Alignment.End).clickable(onClick = onDismissClick),
                style = LocalAppTypography.current.link
            )

            Text(
                stringResource(R.string.location_full_aaccuccy),
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                color = LocalAppColors.current.accent,
                style = LocalAppTypography.current.headline
            )
            Text(stringResource(R.string.location_permission_body), style = LocalAppTypography.current.body)

            // The weight makes the illustration take whatever height is left. That keeps the
            // button pushed toward the bottom on any screen size.
            Image(
                painter = painterResource(R.drawable.ic_find_location),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().weight(1f).padding(vertical = 35.dp)
            )

            OmniPrimaryButton(
                onClick = onRequestPermissionsClick,
                modifier = Modifier.fillMaxWidth().height(56.dp)
            ) {
                Text(stringResource(R.string.location_permission_enable))
            }
            // This gap adds to the bottom padding, so the button always sits at least 40dp above
            // the inset.
            Spacer(Modifier.height(40.dp))
        }
    }
}
