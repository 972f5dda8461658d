/*
 * Disposal result that sends an optional event through the sink at most once for each boolean
 * state it is given.
 */
package app.compose.dispose

import analytics.AnalyticsEvent
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.events.EventSink

class DisposeOnceEffect(
    private val onDispose: AnalyticsEvent?,
    private val disposed: MutableState<Boolean>,
    private val releaser: EventSink,
) : DisposableEffectResult {

    override fun dispose() {
        // A second dispose finds the state already true and does nothing.
        if (!disposed.value) {
            disposed.value = true
            onDispose?.let { releaser.dispatch(it) }
        }
    }
}
