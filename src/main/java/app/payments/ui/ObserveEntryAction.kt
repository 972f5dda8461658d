package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.events3.CardEvent
import app.usecase.NoOpConfigurer

/**
 * Starts observation in viewModelScope with NoOpConfigurer, so no start, success or error
 * callbacks are attached.
 */
internal class ObserveEntryAction(
    private val viewModel: PaymentMethodsViewModel2,
    private val entrySource: CardEvent.EntrySource
) : Function0<Unit> {
    override fun invoke() {
        viewModel.observeEntryUseCase.execute(
            viewModel.viewModelScope,
            ObserveEntryParams(entrySource),
            NoOpConfigurer
        )
    }
}
