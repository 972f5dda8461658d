/*
 * Shows a screen that asks the user to grant location permission. locationShareScreen resolves a
 * view model scoped to the back stack entry, builds a location permission state, and passes only
 * plain values and callbacks to locationShareContent, which draws the layout. The system back
 * gesture and the top bar arrow both call the scoped view model's goBack. The button starts the
 * permission request. When the permission state reports an earlier denial, the description gains a
 * second paragraph.
 */
package app.velmetro.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.velmetro.viewmodel.VelmetroViewModel
import navigation.viewModelStoreOwner
import app.velmetro.viewmodel.TopBar
import app.qrcode.OmniPrimaryButton
import text.format
import location.permission.openAppSettingsPage
import location.permission.rememberLocationPermissionState
import se.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import ui.UiText
import theme.LocalAppColors as AppColorsLocal
import theme.LocalAppTypography as AppThemeKey

/**
 * Screen asking the user to share their location.
 * The view model actually used is always resolved for the given back stack entry.
 */
@Composable
fun locationShareScreen(
    modifier: Modifier,
    paddingValues: PaddingValues,
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel,
) {
    // Resolved for the graph of the back stack entry, so this instance is the one the other fuel
    // screens share.
    val scopedViewModel: VelmetroViewModel = koinViewModel(
        viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry),
    )

    // Read here during composition because LocalContext is only readable inside a composable,
    // while the openSettings lambda runs later, outside composition.
    val context = LocalContext.current

    // The view model follows the permission: once it is granted, it looks up the station. Once
    // the system no longer asks, the app's settings page opens instead.
    val multiplePermissionsState = rememberLocationPermissionState(
        onDenied = {},
        openSettings = { context.openAppSettingsPage() },
    )

    // While this screen is composed, the system back press goes to goBack instead of the default
    // navigation pop, so it behaves the same as the top bar arrow.
    BackHandler(enabled = true, onBack = scopedViewModel::goBack)

    // Decides whether the longer two-paragraph description is shown below.
    val mismatch = multiplePermissionsState.userDeniedPreviously

    // Keyed on the permission state object, so the same bound reference is reused across
    // recompositions and a new one is created only when that object changes.
    val onShareLocationClick = remember(multiplePermissionsState) {
        multiplePermissionsState::launchMultiplePermissionRequest
    }

    locationShareContent(
        hasStateMismatch = mismatch,
        onShareLocationClick = onShareLocationClick,
        onBackClick = scopedViewModel::goBack,
        modifier = modifier,
        contentPadding = paddingValues,
    )
}

/**
 * Holds no permission or view model state of its own. Apart from scroll position, everything it
 * shows or does comes from its parameters.
 */
@Composable
fun locationShareContent(
    hasStateMismatch: Boolean,
    onShareLocationClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()

    // For example, false gives only the base description, while true gives the base text, then
    // "\n\n", then the extra text, which reads as two paragraphs with one blank line between them.
    val description = if (hasStateMismatch) {
        UiText.Joined(
            uiTextArray = *arrayOf(
                UiText.ResourceText(R.string.share_location_description),
                UiText.ResourceText(R.string.share_location_description_extra),
            ),
            separator = "\n\n",
        )
    } else {
        UiText.ResourceText(R.string.share_location_description)
    }

    Surface(modifier = modifier) {
        // contentPadding is applied once here, so every child lays out inside the padded area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
        ) {
            // This outer column does not scroll, so the top bar stays pinned while only the inner
            // column moves.
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                TopBar(
                    title = stringResource(R.string.filling_title),
                    onBackClick = onBackClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                )

                // verticalScroll lets this column grow taller than the screen, so the image, texts
                // and button scroll together on short displays.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState),
                ) {
                    Spacer(
                        modifier = Modifier.height(height = 60.dp),
                    )

                    // A null contentDescription makes accessibility services treat the image as
                    // decorative and skip it.
                    Image(
                        painter = painterResource(R.drawable.i_location_permission),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp),
                    )

                    Text(
                        text = stringResource(R.string.share_location_title),
                        modifier = Modifier.padding(
                            start = 32.dp,
                            top = 24.dp,
                            end = 32.dp,
                        ),
                        color = AppColorsLocal.current.textPrimary,
                        style = AppThemeKey.current.body,
                    )

                    // No color is passed, so the color comes from emphasisStyle, or from the
                    // surrounding content color if the style has none.
                    Text(
                        text = stringResource(R.string.share_location_subtitle),
                        modifier = Modifier.padding(
                            start = 32.dp,
                            top = 4.dp,
                            end = 32.dp,
                            bottom = 24.dp,
                        ),
                        style = AppThemeKey.current.emphasisStyle,
                    )

                    // format turns the UiText into the displayed string, including the joined
                    // two-paragraph form.
                    Text(
                        text = description.format(),
                        modifier = Modifier
                            .padding(horizontal = 32.dp),
                        color = AppColorsLocal.current.textPrimary,
                        style = AppThemeKey.current.body,
                    )

                    Spacer(
                        modifier = Modifier.height(height = 40.dp),
                    )

                    // Padding comes after fillMaxWidth and height, so the 32dp insets sit inside
                    // the full-width 56dp box and the drawn button is the width minus 64dp.
                    // Because the button fills the width, centering changes nothing visible.
                    OmniPrimaryButton(
                        onClick = onShareLocationClick,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .height(56.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp),
                    ) {
                        Text(text = stringResource(R.string.share_location_button))
                    }

                    // Keeps a 40dp gap below the button inside the scrolling area, so the button
                    // does not sit flush against the bottom edge when scrolled to the end.
                    Spacer(
                        modifier = Modifier.height(height = 40.dp),
                    )
                }

                // Takes up the remaining height below the scrollable content
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
