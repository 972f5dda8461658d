package app.payments.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.payments.model.CardGroup
import app.payments.model.CardModel
import theme.AppColors

/**
 * Renders individual payment items in the list.
 */
class PaymentItemRenderer(
    private val items: List<CardModel>,
    private val selectedGroups: List<CardGroup>,
    private val modifier: Modifier,
    private val onItemClick: (CardModel) -> Unit,
    private val onRenameClick: (CardModel) -> Unit,
    private val onSetDefault: (CardModel) -> Unit,
    private val onAddClick: () -> Unit,
    private val allItems: List<CardModel>,
    private val isEditable: Boolean
) {
    /**
     * Renders the entry at index, which must be inside items or items[index] throws.
     */
    @Composable
    fun LazyItemScope.render(index: Int) {
        val payment = items[index]
        // Recomputed when selectedGroups or the entry at this position changes (rows are built by
        // position, so a card that moves up after a delete takes another's place). When the list is
        // not editable it stays null, so fleet cards get no default flag.
        val defaultCard = remember(selectedGroups, payment) {
            if (isEditable) isDefaultCard(selectedGroups, payment) else null
        }
        // Entries of any other subtype draw nothing but still get the divider below.
        when (payment) {
            is CardModel.EmvCardEntry -> EMVCardView(
                model = payment,
                modifier = modifier,
                onClick = onItemClick,
                onRenameClick = onRenameClick
            )

            is CardModel.FleetCardEntry -> BiometryMethodCard(
                item = payment,
                isDefault = defaultCard,
                setAsDefault = { onSetDefault(payment) },
                modifier = modifier,
                onItemClick = onItemClick,
                onEdit = onRenameClick
            )

            is CardModel.OtherPaymentEntry -> DashedBorder(onAddClick, modifier)

            else -> Unit
        }

        // The index is checked against allItems, not items. The last entry of allItems gets no
        // trailing divider.
        if (index != allItems.lastIndex) {
            Divider(color = AppColors.current.divider)
        }
    }
}
