package app.compose.dispose

import O9.L_2
import app.events.EventSink

object CoordinatorResolver : Function0<EventSink> {
    override fun invoke(): EventSink {
        // error throws IllegalStateException if the global application is absent. The cast below
        // throws ClassCastException if the resolved value is not an EventSink.
        val application: L_2 = kc.a_2.b ?: error("KoinApplication has not been started")
        return (application.a as sc.b_2).b.a(EventSink::class, null, null) as EventSink
    }
}
