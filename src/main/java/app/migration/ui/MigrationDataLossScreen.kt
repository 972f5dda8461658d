package app.migration.ui

import B.k0_2
import account.bankid.MigrationViewModel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.push.ui.DataLossWarningScreenContent

/**
 * The default viewModel is built only when the caller passes none. The as cast fails with
 * ClassCastException if a different type is registered.
 */
@Composable
fun MigrationDataLossScreen(
    modifier: Modifier = Modifier,
    paddingValues: k0_2,
    // View model resolved from the current ViewModelStoreOwner
    viewModel: MigrationViewModel = run {
        val owner = Uc.r_2.a()
        val extras = cc.a_2.a(owner)
        val scope = hc.a_2.b()
        dc.a_2.a(MigrationViewModel::class, owner.viewModelStore, null, extras, null, scope, null) as MigrationViewModel
    },
) {
    // Continuing goes to the migration form. The accounts link opens the data-loss bottom sheet
    // instead of leaving the screen.
    DataLossWarningScreenContent(
        continueVia2AuthClicked = viewModel::navigateToMigrationForm,
        accountsUrlClicked = viewModel::showDataLossWarningBottomSheet,
        modifier = modifier,
        paddingValues = paddingValues,
    )
}
