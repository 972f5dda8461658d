/*
 * Renders a collapsible section made of a clickable header row (leading icon, title, chevron) and
 * a list of plain text lines below it. A single saved boolean drives both which chevron is drawn
 * and whether the list is shown. Tapping anywhere in the header flips that boolean.
 */
package app.stations.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.q8.mobileapp.R
import theme.LocalAppColors
import theme.LocalAppTypography

@Composable
fun ExpandableSection(name: String, icon: Int, items: List<String>, modifier: Modifier) {
    // Starts expanded. rememberSaveable keeps the flag across recomposition and configuration
    // changes such as rotation, so a section the user collapsed stays collapsed.
    val expanded = rememberSaveable { mutableStateOf(true) }

    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    expanded.value = !expanded.value
                },
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = icon),
                modifier = Modifier.padding(vertical = 24.dp),
                tint = LocalAppColors.current.text,
                contentDescription = null
            )
            // The weight of 1f gives the title all remaining width, which pushes the chevron to
            // the row's far end.
            Text(
                text = name,
                style = LocalAppTypography.current.title,
                modifier = Modifier.weight(1f)
            )
            // Points up while the list is shown and down while it is hidden, so it always mirrors
            // the expanded flag.
            Icon(
                painterResource(id = if (expanded.value) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = LocalAppColors.current.text
            )
        }
        // The list animates in and out rather than appearing or disappearing instantly.
        AnimatedVisibility(expanded.value) {
            Column {
                // Items are drawn in list order with the default text style. An empty list leaves
                // an empty column, while the header still toggles.
                items.forEach { item ->
                    Text(text = item)
                }
            }
        }
    }
}
