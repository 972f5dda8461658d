/*
 * Holds an observable index window around the current index, aligned to whole rows and widened by
 * a prefetch margin. Readers observe it through value, and only updateIndex moves it.
 */
package app.ui.lazy

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class LazyIndexRange(
    currentIndex: Int,
    val itemsPerRow: Int,
    val prefetchCount: Int
) : State<IntRange> {
    val range: MutableState<IntRange> = mutableStateOf(currentIndex.calculateRange())

    var currentIndex = currentIndex
        private set

    // Window aligned to itemsPerRow, widened by prefetchCount on both sides
    private fun Int.calculateRange(): IntRange {
        val below = this
        // Example: with itemsPerRow 3, prefetchCount 2 and index 7, start is 6 and the range is 4
        // until 11. Index 1 gives 0 until 5, because the lower end is clamped at 0. itemsPerRow
        // must be nonzero.
        val start = below / itemsPerRow * itemsPerRow
        return 0.coerceAtLeast(start - prefetchCount) until (start + itemsPerRow + prefetchCount)
    }

    override val value: IntRange
        get() = range.value

    fun updateIndex(index: Int) {
        // An unchanged index leaves the state untouched, so readers are not invalidated.
        if (index != currentIndex) {
            currentIndex = index
            range.value = index.calculateRange()
        }
    }
}
