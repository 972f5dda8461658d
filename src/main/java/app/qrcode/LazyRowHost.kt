/*
 * Shows `itemCount` small circular dots in a horizontally scrolling row. The dot at
 * `selectedIndex` takes `activeColor` and all others take `inactiveColor`, with colour changes
 * animated. If `selectedIndex` is outside `0 until itemCount`, no dot is active. With `itemCount`
 * 0 the row is empty.
 */
package app.qrcode

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.animation.animateColorAsState

/**
 * Row of small dots for active index display.
 * The dot at the selected index uses the active colour, the rest the inactive one.
 */
internal object LazyRowHost {
    @androidx.compose.runtime.Composable
    fun showItemsRow(
        itemCount: Int,
        selectedIndex: Int,
        activeColor: Color,
        inactiveColor: Color
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth()
        ) {
            items(itemCount) { index ->
                val isSelected = index == selectedIndex
                val targetColor = if (isSelected) {
                    activeColor
                } else {
                    inactiveColor
                }
                // Each dot keeps its own animated colour, so when `selectedIndex` moves from 1 to
                // 2, dot 1 fades to inactive while dot 2 fades to active instead of jumping.
                val animatedColor = animateColorAsState(
                    targetValue = targetColor
                )
                // The clip to `CircleShape` is what makes the square `RectangleShape` background
                // show as a round 8dp dot.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(
                            color = animatedColor.value,
                            shape = RectangleShape
                        )
                )
                // A 3dp horizontal padding on an empty `Spacer` makes it 6dp wide, and it is
                // emitted after every dot except the last. For three dots that gives dot, gap,
                // dot, gap, dot.
                if (index < itemCount - 1) {
                    Spacer(modifier = Modifier.padding(horizontal = 3.dp))
                }
            }
        }
    }
}
