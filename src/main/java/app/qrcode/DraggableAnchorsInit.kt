package app.qrcode

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchorsConfig

/** Places the idle anchor at the start and the confirmed anchor at [confirmOffset]. */
@OptIn(ExperimentalFoundationApi::class)
class DraggableAnchorsInit(val confirmOffset: Float) : (DraggableAnchorsConfig<SwipeState>) -> Unit {
    override fun invoke(anchors: DraggableAnchorsConfig<SwipeState>) = with(anchors) {
        // Idle sits at 0, so the thumb rests at the start of the track.
        SwipeState.Idle at 0f
        SwipeState.Confirmed at confirmOffset
    }
}
