package app.payments.ui

import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapperLayoutInfo

/**
 * Produces the index to snap to after a fling.
 *
 * Accepts the layout info as context, which is not used.
 */
@OptIn(ExperimentalSnapperApi::class)
internal class WindowRangeFactory : (SnapperLayoutInfo, Int, Int) -> Int {
    /**
     * Keeps the target index within three items
     * of the start index
     */
    override fun invoke(layoutInfo: SnapperLayoutInfo, startIndex: Int, targetIndex: Int): Int {
        // For example, a start of 5 and a target of 12 gives 8, and a target of 0 gives 2.
        val index = targetIndex.coerceIn(
            startIndex - 3,
            startIndex + 3
        )
        return index
    }
}
