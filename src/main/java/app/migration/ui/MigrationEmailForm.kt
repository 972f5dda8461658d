/*
 * Email step of the migration that passes the shared view model's state and handlers to the phone
 * sign-up email form.
 */
package app.migration.ui

import account.bankid.MigrationViewModel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.di2.requireViewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import phoneauth.PhoneSignUpEmailFormScreenContent

@Composable
fun MigrationEmailForm(
    modifier: Modifier = Modifier,
    // View model resolved from the current ViewModelStoreOwner
    viewModel: MigrationViewModel = run {
        val owner = requireViewModelStoreOwner()
        koinViewModel(viewModelStoreOwner = owner)
    },
) {
    // Email, error text and error flag are passed as the values they hold during this composition.
    // The sign-up click always passes true as the third argument to submitEmail.
    PhoneSignUpEmailFormScreenContent(
        modifier = modifier,
        phoneAuth = viewModel.uiState,
        onSignUpClick = { email: String, isChecked: Boolean ->
            viewModel.submitEmail(email, isChecked, true)
        },
        onOpenUrl = viewModel::openExternalUrl,
        email = viewModel.email.value,
        emailError = viewModel.emailError.value,
        isError = viewModel.isEmailError.value,
        onEmailChange = viewModel::updateEmail,
        onClearEmailError = viewModel::clearEmailError,
    )
}
