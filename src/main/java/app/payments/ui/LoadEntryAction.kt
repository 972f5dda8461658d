/*
 * Starts the entry load use case with no input, with its callbacks built from the view model and
 * entry source.
 */
package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.events3.CardEvent

/**
 * Prepares a bank-card registration; the load runs in viewModelScope.
 */
internal class LoadEntryAction(
    private val viewModel: PaymentViewModel,
    private val entrySource: CardEvent.EntrySource
) : Function0<Unit> {
    override fun invoke() {
        // The use case takes Unit, so there are no parameters to build.
        val params = Unit
        viewModel.loadEntryUseCase.execute(
            viewModel.viewModelScope,
            params,
            EntryCallbacksBuilder(viewModel, entrySource)
        )
    }
}
