/*
 * Fills a lazy column with a preferred section and then an all section, both sharing one selection
 * and one click handler.
 */
package app.selection

import androidx.compose.foundation.lazy.LazyListScope
import app.country.Country

fun lazyColumnContent(
    preferredItems: List<Country>,
    selectedItem: Country?,
    onItemClick: (Country) -> Unit,
    allItems: List<Country>,
): LazyListScope.() -> Unit = {
    itemsSection("preferred", 2131886168, preferredItems, selectedItem, onItemClick)
    itemsSection("all", 2131886167, allItems, selectedItem, onItemClick)
}
