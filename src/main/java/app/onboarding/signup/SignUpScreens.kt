/*
 * Renders the sign-up onboarding screen. SignUpRoute obtains an OnboardingViewModel from Koin,
 * scoped to the navigation entry, and passes its current step state and its methods as callbacks
 * to SignUpStep. SignUpStep draws a header row, with title, subtitle and an optional
 * privacy-policy link, above a sheet that cross-fades between steps through
 * OnboardingSequenceHost. The composables here keep no step of their own: a new step state from
 * the view model moves the screen on, and user actions leave through the callbacks.
 */
package app.onboarding.signup

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.onboarding.DefaultOnboardingFlow
import app.onboarding.OnboardingStep
import app.qrcode.qrCodeOverlay
import theme.LocalAppColors
import theme.LocalAppTypography
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.R

/**
 * Lays out the step title and subtitle through qrCodeOverlay, top-aligned from the start edge of a
 * row that takes the caller's modifier.
 */
@Composable
fun StepHeader(
    modifier: Modifier,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        qrCodeOverlay(
            titleRes = titleRes,
            subtitleRes = subtitleRes,
            primaryColor = LocalAppColors.current.primary,
            accentColor = Color(0xFFEAEAEB)
        )
    }
}

/** -------------------- MAIN ROUTE -------------------- */

@Composable
fun SignUpRoute(
    modifier: Modifier,
    navBackStackEntry: NavBackStackEntry,
    onboardingViewModel: OnboardingViewModel
) {
    // The view model is scoped to the navigation back stack entry, so every recomposition gets the
    // same instance while that entry stays on the back stack.
    val viewModel: OnboardingViewModel = koinViewModel(
        viewModelStoreOwner = navBackStackEntry,
    )

    // Reading stepState.value during composition subscribes this route, so each new step state
    // from the view model recomposes the screen.
    SignUpStep(
        viewModel.stepState.value,
        onNext = viewModel::moveToNextStep,
        onSaveName = viewModel::saveName,
        onShowPhoneNumberSheet = viewModel::showPhoneNumberBottomSheet,
        onAllowNotifications = viewModel::onAllowNotifications,
        onBecomeMember = viewModel::onBecomeMember,
        onAboutMembership = viewModel::onAboutMembership,
        openExternalUrl = viewModel::openExternalUrl,
        modifier = modifier,
    )
}

/**
 * Splits one step state between the header, which uses its title and subtitle resources, and the
 * animated sheet, which uses its OnboardingStep; every callback passes through unchanged.
 */
@Composable
fun SignUpStep(
    step: DefaultOnboardingFlow.StepState,
    onNext: () -> Unit,
    onSaveName: (firstName: String, lastName: String) -> Unit,
    onShowPhoneNumberSheet: () -> Unit,
    onAllowNotifications: () -> Unit,
    onBecomeMember: () -> Unit,
    onAboutMembership: () -> Unit,
    openExternalUrl: (url: String) -> Unit,
    modifier: Modifier,
) {
    // The explanation link is hidden on the welcome step only
    val showExplanation = when (step.step) {
        OnboardingStep.WELCOME -> false
        else -> true
    }
    // The explanation link opens the privacy policy, which says why the data is asked for.
    val privacyPolicyUrl = stringResource(R.string.privacy_policy_url)
    Surface(
        modifier,
        color = LocalAppColors.current.background,
    ) {
        Column {
            // The privacy policy url is resolved here and captured in a lambda, so SignUpContent
            // needs only a no-argument click handler.
            SignUpContent({ openExternalUrl(privacyPolicyUrl) }, showExplanation, step.titleRes, step.subtitleRes)
            SignUpStepSheet(
                step = step.step,
                onNext = onNext,
                onSaveName = onSaveName,
                onShowPhoneNumberSheet = onShowPhoneNumberSheet,
                onAllowNotifications = onAllowNotifications,
                onBecomeMember = onBecomeMember,
                onAboutMembership = onAboutMembership,
                openExternalUrl = openExternalUrl,
            )
        }
    }
}

/** -------------------- STEP CONTENT -------------------- */

@Composable
fun SignUpStepSheet(
    step: OnboardingStep,
    onNext: () -> Unit,
    onSaveName: (firstName: String, lastName: String) -> Unit,
    onShowPhoneNumberSheet: () -> Unit,
    onAllowNotifications: () -> Unit,
    onBecomeMember: () -> Unit,
    onAboutMembership: () -> Unit,
    openExternalUrl: (url: String) -> Unit,
) {
    // A change of step cross-fades the old and new content; the body uses targetStep rather than
    // step so the outgoing content keeps showing its own step during the fade.
    AnimatedContent(
        targetState = step,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
    ) { targetStep ->
        OnboardingSequenceHost(
            currentStep = targetStep,
            onNext = onNext,
            onCompleteAccount = onSaveName,
            onBecomeMember = onBecomeMember,
            onAboutMembership = onAboutMembership,
            openExternalUrl = openExternalUrl,
            onShowPhoneNumberSheet = onShowPhoneNumberSheet,
            onAllowNotifications = onAllowNotifications,
        )
    }
}

/**
 * Shows the why-we-ask label beside a question icon and calls onExplanationClick when any part of
 * the row is tapped.
 */
@Composable
fun ExplanationWithIcon(onExplanationClick: () -> Unit, modifier: Modifier) {
    val clickHandler = modifier.clickable {
        onExplanationClick()
    }

    Row(
        modifier = clickHandler,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End
    ) {
        Text(
            text = stringResource(R.string.why_we_ask),
            modifier = Modifier.padding(end = 8.dp),
            style = LocalAppTypography.current.label
        )
        // With a null content description the icon is skipped by accessibility services, leaving
        // the text label to describe the row.
        Icon(
            painterResource(R.drawable.icon_question),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = LocalAppColors.current.primary
        )
    }
}

/**
 * Overlays the step header and, only when showExplanation is true, the explanation link in one
 * full-width box 24 dp tall.
 */
@Composable
fun SignUpContent(
    onExplanationClick: () -> Unit,
    showExplanation: Boolean,
    titleRes: Int,
    subtitleRes: Int,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.height(24.dp).fillMaxWidth(),
    ) {
        // Each child aligns itself inside the Box, so the header is centred and the link sits at
        // the end edge, drawn over the header where they overlap.
        StepHeader(Modifier.align(Alignment.Center), titleRes, subtitleRes)
        if (showExplanation) {
            ExplanationWithIcon(onExplanationClick, Modifier.align(Alignment.CenterEnd))
        }
    }
}
