/*
 * Composables that build the scrollable product list. ProductList optionally shows a filter bar,
 * then a monthly subscriptions section and a single washes section, then two sheet buttons. Each
 * ProductSection draws its title and one clickable card per product, and clicking a card passes
 * that product to the navigation callback.
 */
package app.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wash.AvailableWashProducts
import app.wash.WashProduct
import theme.LocalAppTypography
import wash.filter.FilterBar
import se.q8.mobileapp.R
import wash.presentation.SheetActionButton
import wash.presentation.SheetButton

@Composable
fun ProductList(products: AvailableWashProducts, shouldFilterAvailableTimeSlots: Boolean, appInitState: Modifier, navigateToProductDetails: (WashProduct) -> Unit, onFilterClicked: () -> Unit, onSortClicked: () -> Unit, onLaunchSorting: () -> Unit) {
    Column(
        modifier = appInitState
    ) {
        // The filter bar only appears when the caller enables time slot filtering.
        if (shouldFilterAvailableTimeSlots) {
            FilterBar(onSortClicked, onLaunchSorting, Modifier.fillMaxWidth().padding(bottom = 24.dp))
        }
        ProductSection(
            stringResource(R.string.f21341__monthly_abo_sections_title),
            products.monthlySubscriptions,
            navigateToProductDetails
        )
        // The 40dp gap is only added when both lists have items; with, say, 3 subscriptions and 0
        // single washes there is no trailing gap.
        if (products.singleWashes.isNotEmpty() && products.monthlySubscriptions.isNotEmpty()) {
            Spacer(modifier = Modifier.height(40.dp))
        }
        ProductSection(stringResource(R.string.f20911_single_washes_title), products.singleWashes, navigateToProductDetails)
        SheetButton(
            Modifier
                .padding(top = 48.dp)
                .align(Alignment.CenterHorizontally), onClick = onFilterClicked
        )
        SheetActionButton(onSortClicked)
    }
}

@Composable
fun SectionTitle(text: String, items: List<*>) {
    // An empty list gets no title, so a section with no products leaves nothing on screen.
    if (items.isEmpty()) {
        return
    }
    Text(
        text = text,
        style = LocalAppTypography.current.titleStyle,
        modifier = Modifier.padding(bottom = 16.dp)
    )
}

@Composable
fun ProductSection(text: String, items: List<WashProduct>, navigateToProductDetails: (WashProduct) -> Unit) {
    SectionTitle(text, items)
    // One modifier is built per section and shared by every card in it.
    val error = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
    for (card in items) {
        // The spacer comes before each card, so the first card also sits 16dp below the title.
        Spacer(modifier = Modifier.height(16.dp))
        ProductCard(card, error) { navigateToProductDetails(card) }
    }
}
