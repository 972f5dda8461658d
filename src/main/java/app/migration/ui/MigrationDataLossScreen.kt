/*
 * Data loss warning screen that connects a shared migration view model to a width-scaled block.
 */
package app.migration.ui

import androidx.compose.foundation.layout.PaddingValues
import account.bankid.MigrationViewModel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.di2.requireViewModelStoreOwner
import app.push.ui.WidthScaledBlock
import org.koin.androidx.compose.koinViewModel

@Composable
fun MigrationDataLossScreen(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues,
    // View model resolved from the current ViewModelStoreOwner
    viewModel: MigrationViewModel = run {
        val owner = requireViewModelStoreOwner()
        // Koin returns the view model that this owner already holds, so screens that use the same
        // owner share one instance.
        koinViewModel(viewModelStoreOwner = owner)
    },
) {
    // Continue opens the migration form, and settings shows the data loss bottom sheet.
    WidthScaledBlock(
        onContinueClick = viewModel::navigateToMigrationForm,
        onSettingsClick = viewModel::showDataLossWarningBottomSheet,
        modifier = modifier,
        bottomPadding = paddingValues,
    )
}
