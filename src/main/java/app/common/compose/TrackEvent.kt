package app.common.compose

import analytics.AnalyticsEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.compose.dispose.DefaultFalseStateFactory
import app.compose.dispose.DisposableEffectLambda
import app.compose.dispose.FalseStateFactoryAlt
import app.compose.dispose.rememberCoordinator

/**
 * Sends [onStart] once when this part of the screen is first shown (not again after a
 * configuration change), and [onDispose] once when it leaves the composition.
 */
@Composable
fun TrackEvent(onStart: AnalyticsEvent?, onDispose: AnalyticsEvent?) {
    val sink = rememberCoordinator()
    val started = rememberSaveable(init = DefaultFalseStateFactory)
    val disposed = remember(calculation = FalseStateFactoryAlt)
    DisposableEffect(Unit, effect = DisposableEffectLambda(onStart, started, sink, onDispose, disposed))
}
