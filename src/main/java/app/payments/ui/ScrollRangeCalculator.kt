package app.payments.ui


class ScrollRangeCalculator : (Any, Int, Int) -> Int {
    // Keeps the value within three positions of the given item count.
    override fun invoke(items: Any, itemCount: Int, expandedItemGroupIndex: Int): Int {
        // With itemCount 10 the range is 7..13, so index 2 returns 7.
        return expandedItemGroupIndex.coerceIn(itemCount - 3, itemCount + 3)
    }
}
