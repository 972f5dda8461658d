/*
 * Renders the Velmetro onboarding screen in Jetpack Compose. VelmetroOnboardingScreen reads the
 * current user and station state from a Koin-provided VelmetroViewModel, starts the view model
 * once through onStart, and passes plain values and callbacks to OnboardingBody. OnboardingBody
 * lays out a fixed top bar above a scrolling column made of StationSummary, instruction texts,
 * GuestNotice, a Lottie animation and a primary action button. Which animation plays and which
 * label the button shows depend on whether a user is signed in and, for the label, on whether the
 * state is AtStation; action and back presses go straight to view model methods.
 */
package app.velmetro.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.velmetro.model.StationState
import app.velmetro.viewmodel.VelmetroViewModel
import navigation.viewModelStoreOwner
import app.velmetro.viewmodel.TopBar
import app.qrcode.OmniPrimaryButton
import app.ui2.annotatedStringResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.runtime.getValue
import theme.LocalAppColors as LocalOmniColors
import theme.LocalAppTypography as LocalOmniTypography
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.R
import se.q8.mobileapp.features.account.domain.model.CurrentUser

@Composable
fun StationSummary(currentStation: StationState) {
    // The safe cast gives null for every state other than AtStation, so only a state carrying a
    // station shows the location pill.
    val station = (currentStation as? StationState.AtStation)?.station

    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(bottom = 8.dp)) {

        if (station != null) {
            // Empty parts are dropped before joining with the default ", " separator, so a name
            // "Central" with address "Main St 1" shows "Central, Main St 1", and with an empty
            // address it shows just "Central".
            val stationMeta = listOf(station.name, station.address)
                .filter { it.isNotEmpty() }
                .joinToString()
            Box(
                modifier = Modifier
                    .padding(start = 32.dp, top = 16.dp, bottom = 8.dp)
                    .background(LocalOmniColors.current.accentBackground, CircleShape)
            ) {
                Row(modifier = Modifier.padding(8.dp)) {
                    Icon(
                        painter = painterResource(id = R.drawable.location_icon),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = LocalOmniColors.current.accent
                    )
                    Text(
                        text = stationMeta,
                        modifier = Modifier.padding(start = 4.dp),
                        color = LocalOmniColors.current.accent,
                        style = LocalOmniTypography.current.caption
                    )
                }
            }
        }

        // The illustration is drawn whatever the station state, so the summary never collapses to
        // nothing.
        Image(
            painter = painterResource(id = R.drawable.truckfront),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * The view model is the fuel graph's, so it lasts as long as the graph stays on the back stack.
 */
@Composable
fun VelmetroOnboardingScreen(
    contentModifier: Modifier,
    innerPadding: PaddingValues,
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry))
) {

    // The constant key makes the effect start once when the screen enters composition and not
    // again on recomposition; onStart gets the effect's coroutine scope, which is cancelled when
    // the screen leaves composition.
    LaunchedEffect("currentUser") {
        viewModel.onStart(this)
    }
    val currentUser = viewModel.getCurrentUser()
    // If the station state is not loaded, the screen falls back to NotAtStation, which hides the
    // station pill and shows the signed-in user the scan label.
    val step = viewModel.getStationState()?.getOrNull() ?: StationState.NotAtStation
    // contentModifier and innerPadding are passed by position after the named callbacks, so they
    // must stay in the same slots as OnboardingBody's last two parameters for this call to
    // compile.
    OnboardingBody(
        currentUser,
        step,
        onActionClick = viewModel::handleOnboardingActionClick,
        onBackClick = viewModel::goBack,
        contentModifier,
        innerPadding
    )
}

@Composable
fun OnboardingBody(
    currentUser: CurrentUser?,
    station: StationState,
    onActionClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier,
    innerPadding: PaddingValues
) {
    // Remembered so the scroll offset survives recomposition, for example when the user or station
    // state changes.
    val scrollState = rememberScrollState()

    Surface(modifier = modifier) {
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)) {
            Column(modifier = Modifier.fillMaxSize()) {
                // The top bar sits outside the scrolling column, so it stays fixed while the
                // content below scrolls.
                TopBar(
                    title = stringResource(R.string.start),
                    onBackClick = onBackClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )

                Column(modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)) {
                    StationSummary(station)

                    Text(
                        text = stringResource(R.string.instructions),
                        modifier = Modifier.padding(horizontal = 32.dp),
                        color = LocalOmniColors.current.textPrimary,
                        style = LocalOmniTypography.current.title
                    )

                    Text(
                        text = stringResource(R.string.to_make_payment_please_follow_the_instructions),
                        modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 4.dp, bottom = 24.dp),
                        style = LocalOmniTypography.current.body
                    )

                    // GuestNotice emits nothing for a signed-in user, so this padding only takes
                    // effect for guests.
                    GuestNotice(currentUser, modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 16.dp))

                    // Guests get one raw animation resource and signed-in users the other; since
                    // the id feeds rememberLottieComposition, signing in while this screen is
                    // shown loads and plays the other composition.
                    RawResourceAnimation(
                        if (currentUser == null) 2130903045 else 2130903046,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 32.dp, end = 32.dp, bottom = 40.dp)
                    )

                    // Guests always get the start velmetro label, whatever the station state.
                    OmniPrimaryButton(
                        onClick = onActionClick,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .height(56.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp)
                    ) {
                        // A signed-in user who is not yet at a station is asked to scan first
                        val label = if (station !is StationState.AtStation && currentUser != null) stringResource(R.string.scan_to_start) else stringResource(R.string.start_velmetro)

                        Text(text = label)
                    }

                    Spacer(modifier = Modifier.height(40.dp))
                }

                // With fill set to false the spacer may take up to the leftover height of the
                // outer column but is not forced to fill it.
                Spacer(modifier = Modifier.weight(1f, fill = false))
            }
        }
    }
}

@Composable
fun GuestNotice(currentUser: CurrentUser?, modifier: Modifier) {
    // Only a null user, meaning a guest, gets the sign-in-and-scan prompt.
    if (currentUser == null) {
        Text(
            text = annotatedStringResource(R.string.start_sign_in_scan),
            modifier = modifier,
            color = LocalOmniColors.current.textPrimary,
            style = LocalOmniTypography.current.title
        )
    }
}

/** Plays the Lottie animation of raw resource [rawId] once. */
@Composable
private fun RawResourceAnimation(rawId: Int, modifier: Modifier) {
    // The composition is null until the raw resource has been parsed, and LottieAnimation draws
    // nothing until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawId))
    // Progress runs from 0 to 1 once the composition is available; while it is still null the
    // progress stays at its start.
    val progress by animateLottieCompositionAsState(composition)
    // Passing progress as a lambda lets it be read while drawing, so each animation frame redraws
    // without recomposing this function.
    LottieAnimation(composition = composition, progress = { progress }, modifier = modifier)
}
