/*
 * Holds the card list screen's data and callbacks as a Compose content lambda. Invoking it with a
 * Composer calls PaymentMethodScreens.MethodList with everything it captured.
 */
package app.payments.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.payments.model.CardGroup
import app.payments.model.CardModel

class CardScreenContent(
    val isLoading: Boolean,
    val cards: List<CardModel>,
    val items: List<CardGroup>,
    val onCardClick: (CardModel) -> Unit,
    val onRename: (CardModel) -> Unit,
    val onDelete: () -> Unit,
    val onAdd: (CardModel) -> Unit,
    val modifier: Modifier,
    val onBack: () -> Unit,
    val colors: C.I_2,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0x01 is set on the stored flags before updateChangedFlags, and the result is passed
        // on in place of the invoke's p2, which goes unused.
        val resolvedFlags = ComposerUtils.updateChangedFlags(changedFlags or 0x01)
        val screen = PaymentMethodScreens
        screen.MethodList(
            isLoading,
            cards,
            items,
            onCardClick,
            onRename,
            onDelete,
            onAdd,
            modifier,
            onBack,
            colors,
            p1,
            resolvedFlags
        )
    }
}
