/*
 * Captures a card, a modifier and a width fraction so PaymentMethodCard can be invoked later as a
 * composable that takes no parameters.
 */
package app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payments.model.CardModel

class PaymentCardRecomposer(
    private val card: CardModel,
    private val modifier: Modifier,
    private val maxWidth: Float
) {
    @Composable
    operator fun invoke() {
        PaymentMethodCard(card, modifier, maxWidth)
    }
}
