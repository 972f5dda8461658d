package app.compose.dispose

import M.I_2
import M.J_2
import M.g0_2
import analytics.AnalyticsEvent
import app.events.EventSink

// Dispatches the first event once, and returns an effect that dispatches the second event once on dispose.
class DisposableEffectLambda(
    private val onDisposeFirst: AnalyticsEvent?,
    private val disposedState: g0_2<Boolean>,
    private val releaserRef: EventSink,
    private val onDisposeSecond: AnalyticsEvent?,
    private val disposedFlag: g0_2<Boolean>,
) : Function1<J_2, I_2> {
    /**
     * The returned effect owns the second event and flag. The first event fires now, when the
     * effect is created, not when it is disposed.
     */
    override fun invoke(scope: J_2): I_2 {
        return DisposeOnceEffect(
            onDisposeSecond, disposedFlag, releaserRef
        ).also {
            // The flag is set before dispatch, so if dispatch throws the first event is not
            // retried on a later invoke.
            if (!disposedState.value) {
                disposedState.value = true
                onDisposeFirst?.let { event -> releaserRef.dispatch(event) }
            }
        }
    }
}
