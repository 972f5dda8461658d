/*
 * Draws each child item of one filter group as a full-width, 48 dp clickable row with an indent, a
 * read-only checkbox and the item name. A tap builds a new list from filters in which only the
 * group equal to filterGroup is replaced by its toggle result for that child, then passes that
 * list to onUpdate. Nothing here keeps state, so the caller must supply the updated list on the
 * next composition.
 */
package app.filters.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import model.Filter

import util.toggle

@Composable
fun renderFilterGroups(
    filterGroup: Filter,
    filters: List<Filter>,
    gridGap: Float,
    onUpdate: (List<Filter>) -> Unit
) {
    filterGroup.items.forEach { childFilter ->
        val onToggle = {
            onUpdate(
                filters.map {
                    // Matching uses equals, so every element equal to filterGroup is toggled, not
                    // only the same instance.
                    if (it == filterGroup) {
                        it.toggle(childFilter)
                    } else {
                        it
                    }
                }
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth().height(48.dp).clickable { onToggle() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // gridGap is read as a dp count, so 16f gives a 16 dp indent before the checkbox.
            Spacer(modifier = Modifier.width(gridGap.dp))

            // The whole row handles the click, so the checkbox only shows the state
            FilterCheckbox(childFilter.selected, {}, enabled = false)

            Text(
                text = childFilter.name,
                modifier = Modifier.padding(start = 28.dp, end = 32.dp)
            )
        }
    }

    // This trailing 16 dp gap is added even when the group has no items.
    Spacer(modifier = Modifier.height(16.dp))
}
