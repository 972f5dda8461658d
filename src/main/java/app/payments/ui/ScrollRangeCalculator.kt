package app.payments.ui

import app.ui.math.FloatMath

class ScrollRangeCalculator : (Any, Int, Int) -> Int {
    // Keeps the value within three positions of the given item count.
    override fun invoke(items: Any, itemCount: Int, expandedItemGroupIndex: Int): Int {
        val range = FloatMath
        // With itemCount 10 the range is 7..13, so index 2 returns 7.
        return range.clamp(expandedItemGroupIndex, itemCount - 3, itemCount + 3)
    }
}
