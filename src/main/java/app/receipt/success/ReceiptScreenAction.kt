/*
 * Runs one of five view-model actions chosen by the integer kind: it resets a payment flow,
 * navigates to the migration route, or sends ResetSignal to a repository or updater in the
 * target's viewModelScope. Callers must pair each kind with a target of the matching runtime type,
 * or invoking throws ClassCastException.
 */
package app.receipt.success

import androidx.lifecycle.viewModelScope
import app.cardselection.VouchersViewModel
import app.core.signal.ResetSignal
import app.usecase.NoOpConfigurer
import app.velmetro.viewmodel.VelmetroViewModel
import app.navigation.Destination.MigrationRoute
import app.ui.state.UiState
import account.ui.AccountViewModel
import wash.presentation.PaymentViewModel
import wash.presentation.WashViewModel

// Dispatches to a view model action; `kind` selects which view model type `target` is.
class ReceiptScreenAction(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        // Any kind outside 0 to 3, including negative values, goes to the AccountViewModel branch.
        when (kind) {
            0 -> (target as VelmetroViewModel).resetPaymentFlow()
            1 -> (target as VouchersViewModel).productRepository.execute(target.viewModelScope, ResetSignal, NoOpConfigurer)
            2 -> (target as WashViewModel).navigator.execute(target.viewModelScope, MigrationRoute)
            3 -> {
                val viewModel = target as PaymentViewModel
                // Kind 3 puts the error state into Loading before asking the updater to reset.
                viewModel.errorState.value = UiState.Loading(null)
                viewModel.paymentMethodsUpdater.execute(viewModel.viewModelScope, ResetSignal, NoOpConfigurer)
            }
            else -> (target as AccountViewModel).repository.execute(target.viewModelScope, ResetSignal, NoOpConfigurer)
        }
    }
}
