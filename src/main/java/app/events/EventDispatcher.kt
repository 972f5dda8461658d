package app.events

import analytics.AnalyticsEvent
import kotlin.reflect.full.isSubclassOf

/**
 * Routes events to the registered [EventHandler]s.
 * */
public abstract class EventDispatcher : EventSink {

    /**
     * Insertion order matters: dispatch picks the first matching handler, so register more
     * specific bases before general ones.
     */
    public val handlers: LinkedHashSet<EventHandler<*>> = linkedSetOf()

    /**
     * Dispatches the given [event] to the first [EventHandler] whose [EventHandler.base] is the class of the
     * [event] or one of its superclasses.
     *
     * Nothing happens if no matching [EventHandler] is found.
     * */
    final override fun dispatch(event: AnalyticsEvent) {
        handlers.firstOrNull { handler: EventHandler<*> ->
            event::class.isSubclassOf(handler.base)
        }?.handle(event)
    }
}
