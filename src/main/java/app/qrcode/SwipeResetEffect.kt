/*
 * Runs after the slider state settles: when the value is Confirmed, it calls onConfirmed and can
 * animate the thumb back to Idle.
 */
package app.qrcode

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateToWithDecay

@OptIn(ExperimentalFoundationApi::class)
suspend fun SwipeResetEffect(
    state: AnchoredDraggableState<SwipeState>,
    onConfirmed: () -> Unit,
    resetOnConfirm: Boolean,
    resetVelocity: Float
) {
    if (state.currentValue == SwipeState.Confirmed) {
        onConfirmed()
        if (resetOnConfirm) {
            // The thumb returns using resetVelocity as its starting fling velocity, after the
            // callback has already run.
            state.animateToWithDecay(SwipeState.Idle, resetVelocity)
        }
    }
}
