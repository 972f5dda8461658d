/*
 * Binds a product, modifier and click handler into a no-argument composable lambda that draws
 * ProductCard with them.
 */
package app.subscription.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import domain.ProductState

class ProductCardContent(
    private val product: ProductState,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProductCard(product, modifier, onClick)
    }
}
