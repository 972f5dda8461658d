/*
 * Stores the arguments for one of two composables and draws that composable when invoked: either
 * the payment gate's two-button content or a labeled button.
 */
package app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.designsystem.LabeledButton

class ContentLambda {
    /**
     * 0 selects the payment gate content, which the first constructor sets. 1 selects the labeled
     * button, which the second constructor sets.
     */
    private val type: Int
    private val enabled: Boolean
    private val onClick: () -> Unit
    /**
     * Holds the second payment gate callback when type is 0, or the button label when type is 1.
     * invoke casts it back to match.
     */
    private val argument: Any
    private val modifier: Modifier

    constructor(
        enabled: Boolean,
        onPaymentGate: () -> Unit,
        onPaymentMethods: () -> Unit,
        modifier: Modifier
    ) {
        this.type = 0
        this.enabled = enabled
        this.onClick = onPaymentGate
        this.argument = onPaymentMethods
        this.modifier = modifier
    }

    constructor(enabled: Boolean, label: String, onClick: () -> Unit, modifier: Modifier) {
        this.type = 1
        this.enabled = enabled
        this.argument = label
        this.onClick = onClick
        this.modifier = modifier
    }

    @Composable
    operator fun invoke() {
        // Any type other than 0 is drawn as a labeled button.
        when (type) {
            0 -> {
                PaymentGateScreens.PaymentGateContent(enabled, onClick, argument as () -> Unit, modifier)
            }

            else -> {
                LabeledButton(enabled, argument as String, onClick, modifier)
            }
        }
    }
}
