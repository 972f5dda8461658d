/*
 * Wraps a modifier so the payment method card placeholder can be invoked as a composable that
 * takes no parameters.
 */
package app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class PaymentGateModifierContent(private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        PaymentMethodCardPlaceholder(modifier)
    }
}
