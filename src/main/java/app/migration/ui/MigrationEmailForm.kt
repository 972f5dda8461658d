package app.migration.ui

import account.bankid.MigrationViewModel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import phoneauth.PhoneSignUpEmailFormScreenContent

/**
 * The default viewModel is resolved only when none is passed. A mismatched registered type fails
 * at the cast.
 */
@Composable
fun MigrationEmailForm(
    modifier: Modifier = Modifier,
    // View model resolved from the current ViewModelStoreOwner
    viewModel: MigrationViewModel = run {
        val owner = Uc.r_2.a()
        val extras = cc.a_2.a(owner)
        val scope = hc.a_2.b()
        dc.a_2.a(MigrationViewModel::class, owner.viewModelStore, null, extras, null, scope, null) as MigrationViewModel
    },
) {
    // Field values are read once per composition and passed down. Submitting forwards the checkbox
    // state along with a fixed true.
    PhoneSignUpEmailFormScreenContent(
        modifier = modifier,
        uiState = viewModel.uiState(),
        submitEmailAddressClicked = { email: String, isChecked: Boolean ->
            viewModel.submitEmail(email, isChecked, true)
        },
        openExternalUrl = viewModel::openExternalUrl,
        email = viewModel.emailText.value,
        emailError = viewModel.emailError.value,
        showEmailError = viewModel.showEmailError.value,
        showError = viewModel::showError,
        clearEmailError = viewModel::clearEmailError,
    )
}
