/*
 * Adds an item-measuring hook to MeasureScope and overrides two pixel-to-dp conversions that
 * divide by density. For example, at density 2 the value 300f becomes 150.dp, and a Size of 300 by
 * 100 becomes DpSize(150.dp, 50.dp).
 */
package app.ui.lazy

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

interface DensityScope : MeasureScope {
    fun getPlaceables(
        index: Int,
        constraints: Constraints
    ): List<Placeable>

    override fun Size.toDpSize(): DpSize {
        return if (this != Size.Unspecified) {
            DpSize(width.toDp(), height.toDp())
        } else {
            DpSize.Unspecified
        }
    }

    override fun Float.toDp(): Dp {
        return (this / density).dp
    }
}
