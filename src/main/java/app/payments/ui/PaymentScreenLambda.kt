/*
 * Holds every argument of one PaymentScreen call and repeats that call when the composer invokes
 * it, so the screen can be redrawn alone with the same inputs.
 */
package app.payments.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.payments.api.CardModel

internal class PaymentScreenLambda(
    private val method: CardModel,
    private val titleContent: Function0<kotlin.Unit>,
    private val onBack: Function0<kotlin.Unit>,
    private val onConfirm: Function0<kotlin.Unit>,
    private val methodOneContent: Function4<CardModel.EmvCardEntry, Modifier, Composer, Int, Unit>,
    private val methodTwoContent: Function4<CardModel.OtherPaymentEntry, Modifier, Composer, Int, Unit>,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The flags come from the captured changed value with bit 0 set, passed through
        // updateChangedFlags.
        PaymentScreen(
            method,
            titleContent,
            onBack,
            onConfirm,
            methodOneContent,
            methodTwoContent,
            modifier,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
