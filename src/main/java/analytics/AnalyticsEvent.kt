package analytics

/** An event for the analytics trackers; EventDispatcher hands it to the handler of its family. */
abstract class AnalyticsEvent(val code: Int)
