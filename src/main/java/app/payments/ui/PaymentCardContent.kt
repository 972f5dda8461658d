/*
 * Draws a fleet card sized to a fraction of the width that its BoxWithConstraints allows.
 */
package app.payments.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import app.payments.model.CardModel

class PaymentCardContent(private val maxWidth: Float, private val card: CardModel) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // maxWidth is a fraction here. For example, 0.8 with 400dp available gives a card 320dp
        // wide.
        val surface = Modifier.width(scope.maxWidth * maxWidth)
        // Any other kind of card draws nothing. The card's click does nothing.
        if (card is CardModel.FleetCardEntry) {
            PaymentCards.PaymentCard(card, {}, surface)
        }
    }
}
