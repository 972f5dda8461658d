package app.collections

import android.os.Handler
import android.os.HandlerThread

/** A background thread under [name], and the handler that queues work on it. */
class Logger(name: String) {
    val handler: Handler = Handler(HandlerThread(name).apply { start() }.looper)
}
