/*
 * Holds the padding, the filter flag and the callbacks once, so the product list can be drawn
 * later from just the available products.
 */
package app.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.qrcode.ScreenComponents
import app.wash.AvailableWashProducts
import app.wash.WashProduct

/**
 * The constructor values are fixed for the instance, and only the product list changes between
 * calls.
 */
class ProductsPanelContent(private val innerPadding: PaddingValues, private val shouldFilterAvailableTimeSlots: Boolean, private val navigateToProductDetails: (WashProduct) -> Unit, private val onFilterClicked: () -> Unit, private val onSortClicked: () -> Unit, private val onLaunchSorting: () -> Unit) {
    @Composable
    operator fun invoke(products: AvailableWashProducts) {
        // The inner padding wraps the whole column, so the spacers and the list are all inset by
        // it.
        Column(
            modifier = Modifier.padding(innerPadding)
        ) {
            ScreenComponents.Spacer24()
            // The list is told to fill the full width, and every stored callback is forwarded to
            // it unchanged.
            ProductList(products, shouldFilterAvailableTimeSlots, Modifier.fillMaxWidth(), navigateToProductDetails, onFilterClicked, onSortClicked, onLaunchSorting)
            ScreenComponents.TopSpacer()
        }
    }
}
