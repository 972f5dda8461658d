/*
 * Starts card registration when invoked. It hands registerCard the viewModelScope, the card
 * source, and a FleetCardRegisterBuilder that carries the same source, view model and entry
 * source.
 */
package app.payments.ui

import androidx.lifecycle.viewModelScope
import app.events3.CardEvent
import app.payments.model.CardSource

class LoadCardsAction(
    val sourceFlow: CardSource,
    val viewModel: AddFleetCardViewModel,
    val entrySource: CardEvent.EntrySource
) : Function0<Unit> {
    override fun invoke() {
        val scope = viewModel.viewModelScope
        val flow = sourceFlow
        val builder = FleetCardRegisterBuilder(flow, viewModel, entrySource)
        viewModel.registerCard(scope, flow, builder)
    }
}
