package app.qrcode

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/** Horizontal offset of the slider thumb, taken from the anchored drag state. */
@OptIn(ExperimentalFoundationApi::class)
class DraggableOffsetLambda(val anchoredState: AnchoredDraggableState<SwipeState>) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // The offset is read again on every call and rounded to whole pixels, so 57.6 becomes 58.
        // The vertical offset is always 0.
        return IntOffset(anchoredState.offset.roundToInt(), 0)
    }
}
