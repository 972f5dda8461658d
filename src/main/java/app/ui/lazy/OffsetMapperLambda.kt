/*
 * One function object serves three roles chosen by variant. Variant 0 wraps target in a
 * PinnedItemDisposer. Variant 1 puts target into the Sink passed in and returns null. Any other
 * variant maps a size to a vertical offset.
 */
package app.ui.lazy

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.data.Sink
import app.model.Element

class OffsetMapperLambda(
    val target: Any,
    val variant: Int
) : (Any) -> Any? {

    override fun invoke(value: Any): Any? {
        return when (variant) {
            0 -> PinnedItemDisposer(target as PinnedItem)
            1 -> {
                (value as Sink).put(target as Element)
                null
            }
            else -> {
                // Only the height is used; with target { -it }, a size of height 40 yields
                // IntOffset(0, -40).
                val size = value as IntSize
                @Suppress("UNCHECKED_CAST")
                val offsetResult = (target as (Int) -> Int).invoke(size.height)
                IntOffset(0, offsetResult)
            }
        }
    }
}
