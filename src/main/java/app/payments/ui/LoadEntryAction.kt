package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.events3.CardEvent

/**
 * Reads cardId and cardType when invoked, not when built. The load runs in viewModelScope.
 */
internal class LoadEntryAction(
    private val viewModel: PaymentViewModel,
    private val entrySource: CardEvent.EntrySource
) : Function0<Unit> {
    override fun invoke() {
        val params = LoadEntryUseCase.Params(viewModel.cardId, viewModel.cardType)
        viewModel.loadEntryUseCase.execute(
            viewModel.viewModelScope,
            params,
            EntryCallbacksBuilder(viewModel, entrySource)
        )
    }
}
