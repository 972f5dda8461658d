package app.events

import analytics.AnalyticsEvent
import kotlin.reflect.KClass

public interface EventHandler<out T: AnalyticsEvent> {

    /**
     * Base event type - all sub-classes will be routed to this handler.
     * */
    public val base: KClass<@UnsafeVariance T>

    /**
     * Handles an event of the [base] type or one of its sub-classes.
     * */
    public fun handle(event: AnalyticsEvent)
}
