package app.compose.dispose

import app.events.EventSink
import org.koin.core.context.GlobalContext

object CoordinatorResolver : Function0<EventSink> {
    override fun invoke(): EventSink {
        // error throws IllegalStateException if the global application is absent.
        val application = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
        return application.get<EventSink>()
    }
}
