package app.compose.dispose

import M.I_2
import M.g0_2
import analytics.AnalyticsEvent
import app.events.EventSink

/**
 * Runs its event at most once per shared flag. Several instances holding the same flag dispatch
 * only once between them.
 */
class DisposeOnceEffect(
    private val onDispose: AnalyticsEvent?,
    private val disposed: g0_2<Boolean>,
    private val releaser: EventSink,
) : I_2 {

    override fun b() {
        if (!disposed.value) {
            // The flag is set before dispatch, so a repeat call, or one made during dispatch,
            // sends nothing more. A null event still marks the flag.
            disposed.value = true
            onDispose?.let { releaser.dispatch(it) }
        }
    }
}
