/*
 * Renders a horizontally scrolling strip of pill-shaped filter chips. GroupsContent builds the row
 * data from the filter groups and the common filter list, then draws each chip with GroupRow.
 * While any chip is selected, a clear pill is shown ahead of the chips. Chip taps go to the
 * StationsUpdateHandler with the filter's value, and colours and text styles come from the theme
 * composition locals.
 */
package app.filters.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import model.Filter
import modifiers.dropShadow
import app.stations.controls.StationsUpdateHandler
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * Draws one chip inside a box sized by the caller's modifier. A selected chip swaps primary and
 * background, so it gets a primary fill with background-coloured icon and label.
 */
@Composable
fun GroupRow(data: GroupRowData, modifier: Modifier, handler: StationsUpdateHandler) {
    val colorsFilters = LocalAppColors.current
    val (icon, filter) = data
    val isSelected = filter.selected
    val bgColor = if (isSelected) colorsFilters.primary else colorsFilters.background
    val textColor = if (isSelected) colorsFilters.background else colorsFilters.primary

    Box(modifier) {
        // The shadow comes before the background and clip, and the clip comes before clickable,
        // which keeps the ripple inside the circle shape. The whole chip is clickable only while
        // it is unselected.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .dropShadow()
                .background(bgColor, CircleShape)
                .clip(CircleShape)
                .clickable(enabled = !isSelected) { handler.onFilterClick(data.filter.value) }
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = textColor
                )
                // IntrinsicSize.Max with maxLines 1 makes the label as wide as its full
                // single-line text.
                Text(
                    text = filter.name,
                    modifier = Modifier.width(IntrinsicSize.Max),
                    color = textColor,
                    maxLines = 1,
                    style = LocalAppTypography.current.body
                )
                // On a selected chip, this check badge is the only tap target, and it sends the
                // same filter value to onFilterClick.
                if (isSelected) {
                    // requiredSize forces the badge to 20dp whatever constraints the Row passes
                    // down.
                    Box(
                        modifier = Modifier
                            .clickable { handler.onFilterClick(data.filter.value) }
                            .background(colorsFilters.secondary, CircleShape)
                            .clip(CircleShape)
                            .requiredSize(20.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_check_filled),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = colorsFilters.primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a pill with the no_cards_yet text in the unselected chip colours, and any tap on it calls
 * onClick. GroupsContent passes onClearClick here.
 */
@Composable
fun EmptyState(onClick: () -> Unit, modifier: Modifier) {
    Box(modifier) {
        Box(
            Modifier
                .dropShadow()
                .fillMaxSize()
                .background(LocalAppColors.current.background, CircleShape)
                .clip(CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                stringResource(R.string.no_cards_yet),
                Modifier
                    .width(IntrinsicSize.Max)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = LocalAppColors.current.primary,
                style = LocalAppTypography.current.body
            )
        }
    }
}

@Composable
fun GroupsContent(groups: List<Filter>, list: List<CommonFilter>, topPadding: Float, onClearClick: () -> Unit, handler: StationsUpdateHandler, modifier: Modifier) {
    val scrollState = rememberScrollState()
    // Selected filters and filters listed in `list`, in group order; the group icon is used when no own icon is given.
    val rows = remember(groups, list) {
        // ids.contains scans the whole id list once for each item.
        val ids = list.map { it.id }
        // If an id appears more than once in list, the last entry's icon wins.
        val icons = list.associate { it.id to it.icon }
        groups.flatMap { group ->
            group.items
                .filter { it.selected || ids.contains(it.value) }
                .map { GroupRowData(icons[it.value] ?: group.icon, it) }
        }
    }
    // This is recomputed only when rows changes, and it drives the visibility of the clear pill.
    val anySelected = remember(rows) { rows.any { it.filter.selected } }
    Row(modifier.horizontalScroll(scrollState), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // topPadding is read as dp and added as space at both ends, inside the scrolling content,
        // so it scrolls away with the chips.
        Spacer(Modifier.width(topPadding.dp))

        // The clear pill animates in when the first row becomes selected and animates out when
        // none are selected.
        AnimatedVisibility(anySelected) {
            EmptyState(onClearClick, Modifier.height(40.dp))
        }

        for (it in rows) {
            // Each chip gets a fixed 40dp height, and its width comes from the minimum intrinsic
            // width of its content.
            GroupRow(it, Modifier.width(IntrinsicSize.Min).height(40.dp), handler)
        }
        Spacer(modifier = Modifier.width(topPadding.dp))
    }
}
