/*
 * Renders the screen for one onboarding step, choosing by step which picture, button text and
 * extra content ChoiceButtonsRow gets. Each button only calls the matching callback, so the step
 * order and what each action does belong to the caller. Every branch shares one full-size,
 * 24dp-padded modifier and takes its title and subtitle from the step itself. Only the name step
 * keeps local state, and only the membership step adds links below its button.
 */
package app.onboarding.signup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding.ChoiceButtonsRow
import app.onboarding.OnboardingStep
import se.q8.mobileapp.R
import theme.LocalAppColors
import theme.LocalAppTypography

/** The content of one onboarding step: its title, text, picture and the step's action. */
@Composable
fun OnboardingSequenceHost(
    currentStep: OnboardingStep,
    onNext: () -> Unit,
    onCompleteAccount: (firstName: String, lastName: String) -> Unit,
    onBecomeMember: () -> Unit,
    onAboutMembership: () -> Unit,
    openExternalUrl: (url: String) -> Unit,
    onShowPhoneNumberSheet: () -> Unit,
    onAllowNotifications: () -> Unit,
) {
    // Built once and passed to every branch, so all steps share the same size and inset.
    val modifier = Modifier.fillMaxSize().padding(24.dp)
    // As a statement over an enum, this when must cover every OnboardingStep entry, so a new step
    // needs its own branch here.
    when (currentStep) {
        // The welcome step only advances: its button calls onNext with no input.
        OnboardingStep.WELCOME -> ChoiceButtonsRow(
            currentStep.titleRes, currentStep.subtitleRes, R.drawable.ic_firework, R.string.onboarding_get_started_button, modifier, onNext,
        )
        OnboardingStep.NAME -> {
            // rememberSaveable keeps the typed names across recreation. Both start empty and
            // belong to this branch, so they are dropped once the NAME step leaves composition.
            var firstName by rememberSaveable { mutableStateOf("") }
            var lastName by rememberSaveable { mutableStateOf("") }
            // The names are passed on exactly as typed; an empty name is not blocked here.
            ChoiceButtonsRow(
                currentStep.titleRes, currentStep.subtitleRes, R.drawable.ic_human, R.string.save, modifier,
                onClick = { onCompleteAccount(firstName, lastName) },
                topContent = {
                    OutlinedTextField(firstName, { firstName = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.first_name)) })
                    OutlinedTextField(lastName, { lastName = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.last_name)) })
                },
            )
        }
        // This step's button saves nothing; it only asks for the phone-number sheet.
        OnboardingStep.PHONE_NUMBER -> ChoiceButtonsRow(
            currentStep.titleRes, currentStep.subtitleRes, R.drawable.ic_phone, R.string.onboarding_phone_cta, modifier, onShowPhoneNumberSheet,
        )
        // The button only reports the choice; no permission is requested here.
        OnboardingStep.NOTIFICATIONS -> ChoiceButtonsRow(
            currentStep.titleRes, currentStep.subtitleRes, R.drawable.ic_communique_large, R.string.onboarding_notifications_button, modifier,
            onAllowNotifications,
        )
        OnboardingStep.MEMBERSHIP -> {
            // Read during composition, because stringResource is composable and cannot be called
            // inside the click lambda below.
            val termsUrl = stringResource(R.string.privacy_policy_url)
            // Two text links sit under the button: one calls onAboutMembership, and the other
            // opens the privacy policy URL through openExternalUrl.
            ChoiceButtonsRow(
                currentStep.titleRes, currentStep.subtitleRes, R.drawable.ic_shield, R.string.onboarding_membership_button, modifier,
                onClick = onBecomeMember,
                bottomContent = {
                    Text(stringResource(R.string.about_membership), Modifier.clickable(onClick = onAboutMembership),
                        color = LocalAppColors.current.primary, style = LocalAppTypography.current.label)
                    Text(stringResource(R.string.menu_legal_jump_title), Modifier.clickable { openExternalUrl(termsUrl) },
                        color = LocalAppColors.current.primary, style = LocalAppTypography.current.label)
                },
            )
        }
    }
}
