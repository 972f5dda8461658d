/*
 * Builds a header for a purchased product as a composable lambda over a BoxScope. A Box stacks a
 * column holding the campaign image and padded vehicle details (title, plate, plan, remaining
 * count), then overlays an optional subtitle label at its top-start corner, coloured by the
 * product's status.
 */
package app.subscription.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import wash.presentation.SheetImage as CampaignContent
import wash.presentation.SheetLabel as CampaignLabel
import ui.UiText
import app.wash.PurchasedWashProduct as ProductState
import text.format

class OmniCardHeaderContent(private val subtitle: UiText?, private val product: ProductState) :
    @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        Box {
            Column {
                CampaignContent()
                val modifier = Modifier.padding(16.dp, 24.dp)
                VehicleDetails(titleFor(product), product.licensePlate, product.plan, product.remainingCount, modifier)
            }
            // With a null subtitle no label is drawn; because it comes after the Column, the label
            // is drawn over the image, aligned through the inner Box's scope.
            subtitle?.let { uiText ->
                CampaignLabel(
                    uiText.format(),
                    Modifier.align(Alignment.TopStart),
                    statusColor(product.status),
                )
            }
        }
    }
}
