package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.events3.CardEvent
import app.cards.CardAddedParams
import app.usecase.NoOpConfigurer
import app.ui.UiState

class FleetCardClickHandler(
    val viewModel: AddFleetCardViewModel,
    val source: CardEvent.EntrySource
) : Function1<Unit, Unit> {
    /**
     * Logs CardRegistered for a fleet card and makes the card lists load again. Only then is
     * Success published.
     */
    override fun invoke(param: Unit) {
        val preferences = viewModel.preferences
        val registered = CardEvent.CardRegistered(CardEvent.CardType.FLEET_CARD, source)
        preferences.dispatch(registered)
        val scope = viewModel.viewModelScope
        val analytics = viewModel.analytics
        val arg = CardAddedParams
        val noOp = NoOpConfigurer
        analytics.launch(scope, arg, noOp)
        // The Unit payload carries no data, so observers react only to the state change.
        val newState = UiState.Success(Unit)
        viewModel.resultState.value = newState
    }
}
