package app.subscription

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uitext.format
import app.wash.WashProduct

class RatingDialogContent(
    private val item: WashProduct,
    private val onOmnis: () -> Unit,
    private val onOeOmnis: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // A missing description or campaign banner passes null instead of formatted text, and the
        // icon is always null here.
        PlanDetails(
            modifier = Modifier.fillMaxWidth(),
            icon = null,
            name = item.name,
            price = item.priceText.format(),
            noRemainingSeats = item.description?.format(),
            displayPrice = item.campaign?.banner?.format(),
            isAvailable = item.details,
            onOmnis = onOmnis,
            onOeOmnis = onOeOmnis,
        )
    }
}
