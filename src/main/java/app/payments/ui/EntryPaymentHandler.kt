/*
 * Checks the length of a submitted card's CVV, then either starts card registration or shows an
 * error in the input state.
 */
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
    override fun invoke(card: CardSource) {
        // Only the length is compared, against the view model's cvvLength. For example, with a
        // cvvLength of 3, a CVV of "12" produces the error.
        val error = if (card.cvv.length != viewModel.cvvLength) {
            UiText.ResourceText(R.string.cvv_error)
        } else {
            null
        }
        if (error == null) {
            val scope = viewModel.viewModelScope
            // Registration runs in the view model's scope with a builder made from the card, the
            // view model and the entry source.
            val configurer = FleetCardRegisterBuilder(card, viewModel, entrySource)
            viewModel.registerCard(scope, card, configurer)
        } else {
            val resource = error.format(viewModel.resources)
            // The error text goes into the same input state that ClearInputRef empties.
            viewModel.inputState.value = resource
        }
    }
}
