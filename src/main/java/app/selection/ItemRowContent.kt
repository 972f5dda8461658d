package app.selection

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.country.Country

// Recomposes ItemRow with the arguments it was last called with.
fun itemRowContent(isSelected: Boolean, item: Country, modifier: Modifier): @Composable () -> Unit = {
    ItemRow(isSelected, item, modifier)
}
