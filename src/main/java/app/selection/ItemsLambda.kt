/*
 * Builds the lazy-list item for each index of a country list: a 64 dp clickable row followed by a
 * divider.
 */
package app.selection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.country.Country
import theme.LocalAppColors

/**
 * The index comes from the lazy list and must lie within items. Selection is by equality with
 * selectedItem, so a null selectedItem selects nothing.
 */
fun itemsLambda(
    items: List<Country>,
    selectedItem: Country?,
    onItemClick: (Country) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val country = items[index]
    val isSelected = country == selectedItem
    val rowModifier = Modifier.fillMaxWidth().height(64.dp)
    val onClick = remember(onItemClick, country) { { onItemClick(country) } }
    ItemRow(isSelected, country, rowModifier.clickable(onClick = onClick))
    Divider(
        modifier = Modifier.fillMaxWidth().padding(start = (if (country.icon == null) 0 else 36).dp),
        color = LocalAppColors.current.divider
    )
}
