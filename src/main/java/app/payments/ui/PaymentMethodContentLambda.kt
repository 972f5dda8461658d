/*
 * A stored composable body that draws PaymentsAppSurface with the values captured at construction.
 * The composer comes from the caller. The flags passed on are the stored flags with bit 0 set and
 * run through updateChangedFlags, rather than the changed argument.
 */
package app.payments.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.events3.CardEvent

internal class PaymentMethodContentLambda(
        private val entrySource: CardEvent.EntrySource,
        private val modifier: Modifier,
        private val viewModel: PaymentMethodsViewModel2,
        private val paymentViewModel: PaymentViewModel,
        private val flags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) = PaymentsAppSurface(
            entrySource = entrySource,
            modifier = modifier,
            viewModel = viewModel,
            paymentViewModel = paymentViewModel,
            composer = composer,
            flags = updateChangedFlags(flags or 0b0001)
    )
}
