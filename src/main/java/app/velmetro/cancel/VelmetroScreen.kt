/*
 * Shows the screen for a running pump session and lets the user cancel it. VelmetroRoute reads
 * pumpState, busyState and loadingState from a view model held by the fuel graph's back stack
 * entry and passes them to VelmetroCancelSheet. That sheet lets showStateScaffold choose between
 * the progress layout for a session and CancelVelmetroSection for an empty state. Both layouts
 * show a cancel button wired to cancelVelmetroProcess. While busyState is true, back presses call
 * goToHomeScreen, and dismissing the state dialog does the same.
 */
package app.velmetro.cancel

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import java.time.Instant
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.layout.navigationBarsPadding
import app.qrcode.OmniOutlineButton
import app.qrcode.showStateDialog
import app.qrcode.showStateScaffold
import app.velmetro.model.VelmetroSession
import app.velmetro.model.VelmetroSessionStatus
import se.q8.mobileapp.R
import text.format
import app.velmetro.viewmodel.VelmetroViewModel
import navigation.viewModelStoreOwner
import ui.UiText
import app.ui.UiState
import theme.LocalAppTypography as AppThemeKey
import theme.LocalAppColors

/**
 * A session in the state gets the progress layout and an Empty state gets CancelVelmetroSection;
 * showStateScaffold chooses the branch. In both branches the cancel button calls onCancel and
 * follows enabled.
 */
@Composable
fun VelmetroCancelSheet(
    state: UiState<VelmetroSession>,
    enabled: Boolean,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
) = showStateScaffold(
    state,
    modifier = modifier,
    onEmpty = { CancelVelmetroSection(it, enabled = enabled, onCancel = onCancel) },
    content = { session ->
        Surface(modifier = modifier, color = LocalAppColors.current.primary) {
            Column(modifier = Modifier.fillMaxSize()) {
                with(AppThemeKey.current) {
                    // The top padding adds 80dp to the caller's top inset, so an inset of 24dp
                    // places the title 104dp from the top. session.pump is filled into the
                    // in-progress string.
                    Text(
                        modifier = Modifier.padding(
                            start = 32.dp,
                            end = 32.dp,
                            bottom = 16.dp,
                            top = padding.calculateTopPadding() + 80.dp,
                        ),
                        text = stringResource(
                            R.string.velmetro_in_progress,
                            session.pump
                        ),
                        style = title,
                        color = Color.White
                    )

                    Text(
                        modifier = Modifier.padding(horizontal = 32.dp),
                        text = stringResource(R.string.dont_remove_pumping_gun),
                        style = body,
                        color = Color.White
                    )
                }
                // The weights 2f and 1f split the leftover height in that ratio, so two thirds of
                // it sits above the animation and one third below.
                Spacer(modifier = Modifier.weight(2f))
                ProgressAnimation()
                Spacer(modifier = Modifier.weight(1f))
                OmniOutlineButton(
                    modifier = Modifier
                        .height(44.dp)
                        .align(Alignment.CenterHorizontally),
                    onClick = onCancel,
                    contentColor = Color.White,
                    backgroundColor = LocalAppColors.current.primary,
                    enabled = enabled,
                    content = { Text(text = stringResource(R.string.cancel_fueling_button)) },
                )
                // Keeps the button 40dp above the caller's bottom inset; an inset of 16dp gives a
                // 56dp spacer.
                Spacer(modifier = Modifier.height(padding.calculateBottomPadding() + 40.dp))
            }
        }
    },
)

/**
 * The view model is the fuel graph's, shared with the screens that started the session.
 */
@Composable
fun VelmetroRoute(
    modifier: Modifier,
    padding: PaddingValues,
    navBackStackEntry: NavBackStackEntry,
    velmetroViewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry)),
) {
    // The handler is active only while busyState is true; at other times the back press goes to
    // the normal navigation handling.
    BackHandler(
        enabled = velmetroViewModel.busyState.value,
        onBack = velmetroViewModel::goToHomeScreen,
    )
    // A null pumpState is shown as Loading until the view model sets a value. The cancel button is
    // disabled while loadingState is an Empty state.
    VelmetroCancelSheet(
        state = velmetroViewModel.pumpState.value ?: UiState.Loading(),
        onCancel = velmetroViewModel::cancelVelmetroProcess,
        enabled = velmetroViewModel.loadingState.value !is UiState.Empty<*>,
        modifier = modifier,
        padding = padding,
    )
    // A failed or cancelled session shows its message over the screen; closed, it goes home.
    showStateDialog(velmetroViewModel.pumpState.value, onDismissRequest = velmetroViewModel::goToHomeScreen)
}

/**
 * The weighted Box takes all the height the button does not use, which pins the button to the
 * bottom. navigationBarsPadding keeps the button clear of the navigation bar.
 */
@Composable
fun CancelVelmetroSection(
    state: UiState.Empty<VelmetroSession>,
    enabled: Boolean,
    onCancel: () -> Unit,
) = Column(
    modifier = Modifier.fillMaxSize().navigationBarsPadding(),
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .weight(1f),
        contentAlignment = Alignment.TopStart,
    ) {
        state.showEmptyState(Modifier.fillMaxWidth())
    }
    OmniOutlineButton(
        modifier = Modifier
            .padding(bottom = 40.dp)
            .height(44.dp)
            .align(Alignment.CenterHorizontally),
        onClick = onCancel,
        contentColor = LocalAppColors.current.primary,
        backgroundColor = Color.Transparent,
        enabled = enabled,
        content = { Text(text = stringResource(R.string.cancel_fueling_button)) },
    )
}

/** The empty state's title and message. */
@Composable
private fun UiState.Empty<*>.showEmptyState(modifier: Modifier) = Column(modifier.padding(horizontal = 32.dp)) {
    // Title and message are each optional; a null one is skipped and leaves no space behind.
    title?.let { Text(it.format(), style = AppThemeKey.current.title) }
    message?.let { Text(it.format(), style = AppThemeKey.current.body) }
}

@Composable
fun ProgressAnimation() {
    // The composition loads asynchronously and is null until ready, so the animation draws nothing
    // at first. With default arguments animateLottieCompositionAsState plays the composition once.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.fueling_animation))
    val progress by animateLottieCompositionAsState(composition)
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Fit,
    )
}

// Sample states for previews
private val cardStatePreview = UiState.Empty<VelmetroSession>(
    null,
    UiText.ResourceText(R.string.cancel_fueling_title),
    UiText.ResourceText(R.string.cancel_fueling_description),
)

/**
 * Read once when the file's top-level values are initialised, so every preview shares the same
 * timestamp.
 */
private val instant = Instant.now()
private val sessionPreview = VelmetroSession(
    "",
    instant,
    null,
    VelmetroSessionStatus.IN_PROGRESS,
    0.0,
    "SEK",
    0.0,
    "LTR",
    "6",
)
/**
 * Wraps the sample session so a preview can render the in-progress branch of VelmetroCancelSheet.
 */
private val successPreview = UiState.Success(sessionPreview)
