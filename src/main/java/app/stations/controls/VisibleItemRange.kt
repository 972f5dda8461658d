package app.stations.controls

import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapperLayoutInfo

/** Limits the target index to within three items of the start index. */
@OptIn(ExperimentalSnapperApi::class)
class VisibleItemRange : (SnapperLayoutInfo, Int, Int) -> Int {
    override fun invoke(layoutInfo: SnapperLayoutInfo, startIndex: Int, targetIndex: Int): Int {
        val coerceIn: Int
        // With start 5, target 12 gives 8 and target 0 gives 2.
        coerceIn = targetIndex.coerceIn(startIndex - 3, startIndex + 3)
        return coerceIn
    }
}
