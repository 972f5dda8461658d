package wash.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.OmniOutlineButton
import se.q8.mobileapp.R

/** The bar above the wash offers when their time slots can be filtered: sort them, or filter them. */
@Composable
fun FilterBar(onSortClick: () -> Unit, onFilterClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OmniOutlineButton(onClick = onSortClick, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.wash_offers_sort)) }
        OmniOutlineButton(onClick = onFilterClick, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.wash_offers_filter)) }
    }
}
