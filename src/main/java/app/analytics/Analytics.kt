package app.analytics

import app.events.EventSink

/** The analytics event sink under the name the account tab's view model takes. */
typealias Analytics = EventSink
