/*
 * Builds the body of a Compose disposable effect that sends an entry event and an exit event
 * through one event sink, each guarded by its own boolean state.
 */
package app.compose.dispose

import analytics.AnalyticsEvent
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.events.EventSink

// Dispatches the first event once, and returns an effect that dispatches the second event once on dispose.
class DisposableEffectLambda(
    private val onDisposeFirst: AnalyticsEvent?,
    private val disposedState: MutableState<Boolean>,
    private val releaserRef: EventSink,
    private val onDisposeSecond: AnalyticsEvent?,
    private val disposedFlag: MutableState<Boolean>,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return DisposeOnceEffect(
            onDisposeSecond, disposedFlag, releaserRef
        ).also {
            // The guard state outlives reruns of the effect, so an effect that starts again does
            // not resend the first event.
            if (!disposedState.value) {
                disposedState.value = true
                onDisposeFirst?.let { event -> releaserRef.dispatch(event) }
            }
        }
    }
}
