package app.selection

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.country.Country

// Recomposes ItemList with the arguments it was last called with.
fun itemListContent(
    selectedItem: Country?,
    preferredItems: List<Country>,
    allItems: List<Country>,
    onItemClick: (Country) -> Unit,
    modifier: Modifier,
    isEnabled: Boolean,
): @Composable () -> Unit = {
    ItemList(selectedItem, preferredItems, allItems, onItemClick, modifier, isEnabled)
}
