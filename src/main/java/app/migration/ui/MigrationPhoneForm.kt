package app.migration.ui

import B.k0_2
import account.bankid.MigrationViewModel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.dispose.rememberCoordinator
import app.events3.AccountMigrationEvent
import app.push.ui.ActionBar

@Composable
fun MigrationPhoneForm(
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
    // The sink is remembered, so one instance serves every click for this composition position.
    val coordinator = rememberCoordinator()
    // The rejection event goes out before polling is cancelled and the migration finishes, so it
    // is sent even if a later step throws. Back and deeplink both navigate back.
    ActionBar(
        buttonAction = {
            coordinator.dispatch(AccountMigrationEvent.AccountMigrationRejected)
            viewModel.pollingJob.cancel()
            viewModel.finishMigration()
        },
        navigateToPreviousScreen = viewModel::navigateBack,
        navigateToDeeplink = viewModel::navigateBack,
        modifier = modifier,
        paddingValues = paddingValues,
    )
}
