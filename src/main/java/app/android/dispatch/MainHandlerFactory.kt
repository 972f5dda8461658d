package app.android.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

/**
 * Creates [Handler]s for a given [Looper].
 */
object MainHandlerFactory {

    @JvmField
    val DEFAULT_STATE: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any exception while building the main dispatcher is discarded here, so object initialization
     * never fails because of it.
     */
    init {
        // A failure to create the main looper dispatcher yields null
        val mainDispatcher: HandlerDispatcher? =
            runCatching { HandlerContext(createMainHandler(Looper.getMainLooper())) }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28+ Handler.createAsync is looked up by reflection and called on the given
            // looper.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                // Before API 28 the hidden (Looper, Callback, boolean) constructor is used.
                val constructor: Constructor<Handler> = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
                // Null callback; true requests an asynchronous handler.
                constructor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to a plain Handler.
                Handler(looper)
            }
        }
}
