/*
 * Renders the sign-up email form and connects it to the migration view model. The outer screen
 * always swallows back and turns view-model calls into callbacks. The content composable does not
 * hold the email itself: it shows the value and error it is given and reports edits and sign-up
 * clicks upward. The auth state decides loading, which disables input, blocks back and drives a
 * state dialog. A keyboard-keyed effect scrolls the form to the email field's last recorded
 * position.
 */
package phoneauth

import account.bankid.MigrationViewModel
import androidx.compose.material.OutlinedTextField
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.R
import app.di2.requireViewModelStoreOwner
import app.qrcode.OmniPrimaryButton
import app.qrcode.showStateDialog
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import org.koin.androidx.compose.koinViewModel
import theme.LocalAppColors
import theme.LocalAppTypography
import app.ui.UiState

@Composable
internal fun PhoneSignUpEmailFormScreen(
    modifier: Modifier = Modifier,
    viewModel: MigrationViewModel = koinViewModel(viewModelStoreOwner = requireViewModelStoreOwner())
) {
    // UnitLambda ignores the press, so back never leaves this screen, whether or not sign-up is
    // loading.
    BackHandler(onBack = UnitLambda)

    PhoneSignUpEmailFormScreenContent(
        modifier,
        viewModel.phoneAuth,
        SignUpLambda(viewModel),
        OpenUrlReference(viewModel),
        viewModel.email.value,
        viewModel.emailError.value,
        viewModel.isEmailError.value,
        { viewModel.updateEmail(it) },
        viewModel::clearEmailError
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun PhoneSignUpEmailFormScreenContent(
    modifier: Modifier = Modifier,
    phoneAuth: UiState<Unit>,
    onSignUpClick: (String, Boolean) -> Unit,
    onOpenUrl: (String) -> Unit,
    email: String,
    emailError: String,
    isError: Boolean,
    onEmailChange: (String) -> Unit,
    onClearEmailError: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Saved across configuration changes; TermsConsentContent receives it, and its value at click
    // time is sent as the second sign-up argument.
    val isFocus = rememberSaveable(init = RememberFalseState)
    // This is recomputed only when the phoneAuth value changes. Work in progress (CardState) disables the field and the
    // button, and blocks back.
    val isLoading = remember(phoneAuth) { phoneAuth is UiState.CardState }
    val isEnabled = !isLoading
    val scrollState = rememberScrollState()
    // Root y position of the email field in pixels, rewritten on each layout pass and read by the
    // scroll effect.
    val offset = remember { mutableStateOf(0f) }
    val isImeVisible = WindowInsets.isImeVisible

    // Adds a second handler only while loading; its callback also does nothing.
    BackHandler(enabled = isLoading, onBack = EmptyUnitLambda)

    // Keyed on keyboard visibility, so the effect restarts each time the keyboard opens or closes,
    // but it scrolls only on opening; a field at y = 412.6 px scrolls to 413.
    LaunchedEffect(isImeVisible) { AnimateScrollCoroutine(isImeVisible, scrollState, offset)(this) }

    // The dialog follows the auth state; its dismiss callback is a no-op, so this screen changes
    // nothing on dismiss.
    showStateDialog(phoneAuth, onDismissRequest = NoOpUnitLambda)

    Surface(
        modifier = modifier,
        color = LocalAppColors.current.background,
    ) {
        Column(
            Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.sign_up_enter_email_title),
                modifier = Modifier.padding(top = 56.dp).semantics { heading() },
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.title,
            )

            // Only this inner column scrolls and takes the height left below the title, so the
            // heading stays in place.
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.sign_up_enter_email_subTitle),
                    color = LocalAppColors.current.textSecondary,
                    style = LocalAppTypography.current.body,
                )

                OutlinedTextField(
                    value = email,
                    onValueChange = {
                        onClearEmailError()
                        onEmailChange(it)
                    },
                    modifier = Modifier
                        .padding(top = 64.dp)
                        // Remembers where the field sits so the form can scroll to it when the keyboard opens
                        .onGloballyPositioned { offset.value = it.positionInRoot().y },
                    enabled = isEnabled,
                    keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Email),
                    label = { Text(stringResource(R.string.sign_up_email_label)) },
                    placeholder = { Text(stringResource(R.string.sign_up_email_placeholder)) },
                )

                // Visibility depends only on whether the message text is blank; isError is passed
                // to the alert separately.
                AnimatedVisibility(
                    visible = emailError.isNotBlank()
                ) {
                    with(AnimatedAlertContent(isError, emailError)) { AnimatedAlert() }
                }
                // Consent appears once a non-blank email is entered and hides again if the field
                // is cleared or holds only whitespace.
                AnimatedVisibility(
                    visible = email.isNotBlank()
                ) {
                    TermsConsentContent(
                        isLoading, onOpenUrl, isFocus
                    )
                }

                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.height(32.dp))

                OmniPrimaryButton(
                    onClick = {
                        focusManager.clearFocus()
                        onSignUpClick(email, isFocus.value)
                    },
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    enabled = isEnabled,
                ) {
                    Text(stringResource(R.string.sign_up_enter_email_button))
                }

                // Bottom space under the button plus the navigation bar inset: 20 dp while the
                // keyboard is open, 120 dp otherwise.
                Spacer(
                    Modifier.navigationBarsPadding().height(
                        if (isImeVisible) {
                            20.dp
                        } else {
                            120.dp
                        }
                    )
                )
            }
        }
    }
}
