package app.events

import analytics.AnalyticsEvent

/**
 * Interface for dispatching events to the app.
 * */
public interface EventSink {

    /**
     * Dispatches the given [AnalyticsEvent].
     * */
    public fun dispatch(event: AnalyticsEvent)
}
