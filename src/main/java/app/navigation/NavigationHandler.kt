package app.navigation

import analytics.AnalyticsEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.events.EventSink
import org.koin.compose.koinInject

/** Tracks [event] when the screen that calls it opens, and again when [key] changes. */
@Composable
fun NavigationHandler(event: AnalyticsEvent, key: Any?, eventSink: EventSink = koinInject()) {
    LaunchedEffect(key) { eventSink.dispatch(event) }
}
