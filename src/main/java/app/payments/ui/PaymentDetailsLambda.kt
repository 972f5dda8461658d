/*
 * Captures the content state, actions and view model so PaymentMethodDetails can be called again
 * with them as a (Composer, Int) function.
 */
package app.payments.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.paymentactions.PaymentMethodActions
import app.paymentstate.PaymentMethodsUiState

// Re-runs the payment method details when its scope recomposes.
internal class PaymentDetailsLambda(
    private val state: PaymentMethodsUiState.Content,
    private val modifier: Modifier,
    private val actions: PaymentMethodActions,
    private val viewModel: PaymentMethodsViewModel2,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The low bit forces the re-run; the changed value handed to invoke is not consulted.
        val flags = updateChangedFlags(changedFlags or 1)
        PaymentScreens.PaymentMethodDetails(
            state,
            modifier,
            actions,
            viewModel,
            composer,
            flags
        )
    }
}
