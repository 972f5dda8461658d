package app.events2

import analytics.AnalyticsEvent
import app.events.EventSink

/**
 * No-op implementation of the [EventSink] interface.
 *
 * Intended to be used where an [EventSink] is required but <i>no events will be provided</i>.
 */
object NoOpEventListener : EventSink {

    /**
     * Drops every event; dispatch has no side effects.
     */
    override fun dispatch(event: AnalyticsEvent) = Unit
}
