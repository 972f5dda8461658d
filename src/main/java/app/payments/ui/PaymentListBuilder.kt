/*
 * Applied to a LazyListScope, this adds one row per payment, each drawn by a shared
 * PaymentItemRenderer. If footerAction is set, an AddCardItem row follows the payments. Callbacks,
 * groups and the editable flag are passed straight through to the renderer.
 */
package app.payments.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.payments.model.CardGroup
import app.payments.model.CardModel

/**
 * Builds the list of payment items, followed by an optional footer item.
 */
class PaymentListBuilder(
    private val payments: List<CardModel>,
    private val footerAction: (() -> Unit)?,
    private val groups: List<CardGroup>,
    private val modifier: Modifier,
    private val onItemClick: (CardModel) -> Unit,
    private val onRenameClick: (CardModel) -> Unit,
    private val onSetDefault: (CardModel) -> Unit,
    private val onAddClick: () -> Unit,
    private val isEditable: Boolean
) : (LazyListScope) -> Unit {

    /**
     * A new renderer is built on each invoke. allItems is the same list as items, so a divider is
     * drawn after every payment row except the last.
     */
    override fun invoke(scope: LazyListScope) {
        val count = payments.size
        val renderer = PaymentItemRenderer(
            items = payments,
            selectedGroups = groups,
            modifier = modifier,
            onItemClick = onItemClick,
            onRenameClick = onRenameClick,
            onSetDefault = onSetDefault,
            onAddClick = onAddClick,
            allItems = payments,
            isEditable = isEditable
        )

        // Rows are addressed by position only, with no keys.
        scope.items(count = count) { index ->
            with(renderer) {
                this@items.render(index)
            }
        }

        // A null footerAction adds nothing. For example, 3 payments plus a footer give 4 rows.
        footerAction?.let { action ->
            scope.item {
                AddCardItem(action)
            }
        }
    }
}
