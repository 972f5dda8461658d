package tracking

import app.events.EventDispatcher
import app.events.EventHandler

/**
 * The app's event dispatcher and the trackers that start-up registers in it.
 */
class TrackerRegistry(val dispatcher: EventDispatcher, val trackers: List<EventHandler<*>>)

/**
 * The dispatcher behind the app's EventSink: it hands each event to its family's tracker.
 */
class AppEventDispatcher : EventDispatcher()
