/*
 * Builds the pieces of the filter sheet. A group has a header that shows or hides its items with
 * an animation. The checkbox is tinted with the theme's primary colour in every state. The last
 * type holds the data of a quick-filter chip.
 */
package app.filters.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import model.FilterItem
import se.q8.mobileapp.R
import theme.LocalAppColors
import theme.LocalAppTypography

/** A filter group of the filter sheet: a header that opens and closes the group's items. */
@Composable
fun FilterSection(
    title: String,
    description: String,
    modifier: Modifier,
    expanded: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The flag is remembered without keys, so expanded only sets the starting state; a later
    // change of expanded neither opens nor closes the group.
    val open = remember(calculation = InitialStateFactory(expanded))
    Column(modifier) {
        // The whole header row takes the tap, padding included, because clickable is applied
        // before padding.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = ToggleOrResetAction(open, 0)).padding(horizontal = 32.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the texts take the width left over by the 16 dp chevron.
            Column(Modifier.weight(1f)) {
                Text(title, style = LocalAppTypography.current.title)
                // An empty description adds no second line, so the header shrinks to the title.
                if (description.isNotEmpty()) {
                    Text(description, style = LocalAppTypography.current.body, color = LocalAppColors.current.textSecondary)
                }
            }
            // The chevron points up while the group is open and down while it is closed.
            Icon(
                painterResource(if (open.value) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
        }
        // The items leave the composition while the group is closed and animate in and out when
        // the flag changes.
        AnimatedVisibility(open.value, content = animatedVisibilityContent(content))
    }
}

/** The check box of a filter item; its row takes the taps when it is not [enabled]. */
@Composable
fun FilterCheckbox(checked: Boolean, onChange: (Boolean) -> Unit, enabled: Boolean) {
    // The disabled colours reuse the primary colour, so a disabled box looks like an enabled one.
    val color = LocalAppColors.current.primary
    Checkbox(
        checked = checked,
        onCheckedChange = onChange,
        enabled = enabled,
        colors = CheckboxDefaults.colors(checkedColor = color, disabledCheckedColor = color, disabledUncheckedColor = color),
    )
}

/** A chip of the quick filter row: its icon and its filter item. */
data class GroupRowData(@DrawableRes val icon: Int, val filter: FilterItem)
