package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.events3.CardEvent
import app.usecase.NoOpConfigurer

/**
 * Opens the fleet-card form in viewModelScope with NoOpConfigurer, so no start, success or error
 * callbacks are attached.
 */
internal class ObserveEntryAction(
    private val viewModel: PaymentMethodsViewModel,
    private val entrySource: CardEvent.EntrySource
) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigator.execute(
            viewModel.viewModelScope,
            CardRoute.AddFleetCard(entrySource),
            NoOpConfigurer
        )
    }
}
