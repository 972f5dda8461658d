/*
 * Phone step of the migration, which shows an action bar whose settings action rejects the
 * migration and then ends it.
 */
package app.migration.ui

import androidx.compose.foundation.layout.PaddingValues
import account.bankid.MigrationViewModel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.dispose.rememberCoordinator
import app.events3.AccountMigrationEvent
import app.di2.requireViewModelStoreOwner
import app.push.ui.ActionBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun MigrationPhoneForm(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues,
    // View model resolved from the current ViewModelStoreOwner
    viewModel: MigrationViewModel = run {
        val owner = requireViewModelStoreOwner()
        koinViewModel(viewModelStoreOwner = owner)
    },
) {
    // In inspection mode this sink drops events and does not touch Koin.
    val coordinator = rememberCoordinator()
    // Settings reports the rejection first, then cancels the polling job, then finishes the
    // migration. Continue and exit both only navigate back.
    ActionBar(
        onSettingsClick = {
            coordinator.dispatch(AccountMigrationEvent.AccountMigrationRejected)
            viewModel.pollingJob.cancel()
            viewModel.finishMigration()
        },
        onContinueClick = viewModel::navigateBack,
        onExitClick = viewModel::navigateBack,
        modifier = modifier,
        bottomPadding = paddingValues,
    )
}
