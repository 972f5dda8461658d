package app.payments.ui

import app.R
import androidx.lifecycle.viewModelScope
import app.events3.CardEvent
import app.payments.model.CardSource
import text.format
import ui.UiText

class EntryPaymentHandler(private val viewModel: AddFleetCardViewModel, private val entrySource: CardEvent.EntrySource) :
    (CardSource) -> Unit {
    /**
     * Registers the card when the CVV has the expected length, otherwise shows the validation error.
     */
    override fun invoke(p1: CardSource) {
        // Only the length is checked, so a CVV of the wrong length never reaches registration.
        val error = if (p1.cvv.length != viewModel.cvvLength) {
            UiText.ResourceText(R.string.cvv_error)
        } else {
            null
        }
        if (error == null) {
            val scope = viewModel.viewModelScope
            val event = p1
            val configurer = FleetCardRegisterBuilder(p1, viewModel, entrySource)
            viewModel.registerCard(scope, event, configurer)
        } else {
            val resource = error.format(viewModel.resources)
            // A failed check leaves the card unregistered and only updates the input state.
            viewModel.inputState.value = resource
        }
    }
}
