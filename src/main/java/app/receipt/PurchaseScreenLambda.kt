/*
 * Captures a purchase, its event callback, active and visible flags and a modifier, and renders
 * them as a PurchaseItemCard when invoked from composable code.
 */
package app.receipt

import app.purchase.Purchase
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class PurchaseScreenLambda(
    private val purchase: Purchase,
    private val onEvent: (Purchase) -> Unit,
    private val isActive: Boolean,
    private val isVisible: Boolean,
    private val modifier: Modifier,
    private val flags: Int
) {
    @Composable
    operator fun invoke() = PurchaseItemCard(purchase, onEvent, isActive, isVisible, modifier)
}
