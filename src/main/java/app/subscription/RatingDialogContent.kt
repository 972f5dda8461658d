/*
 * Renders a wash product as full-width plan details and wires the two supplied callbacks to its
 * get-started and back actions.
 */
package app.subscription

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import text.format
import app.wash.WashProduct

class RatingDialogContent(
    private val item: WashProduct,
    private val onOmnis: () -> Unit,
    private val onOeOmnis: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The caption stays null when the product has no campaign or no banner, because the ?.
        // chain then skips format.
        PlanDetails(
            modifier = Modifier.fillMaxWidth(),
            name = item.name,
            regularPrice = item.priceText.format(),
            title = item.description,
            caption = item.campaign?.banner?.format(),
            description = item.details,
            onGetStartedClick = onOmnis,
            onBackClick = onOeOmnis,
        )
    }
}
