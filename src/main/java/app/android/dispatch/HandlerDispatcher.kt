package app.android.dispatch

import Sa.B0_2
import Sa.L_2
import Sa.O_2
import Sa.Y_2
import o9.f_2

/**
 * Base dispatcher for [android.os.Handler]-based threading.
 * Timeouts are handled by the default delay implementation.
 */
abstract class HandlerDispatcher : B0_2(), O_2 {

    /**
     * Delayed blocks go to L_2.a instead of this dispatcher's handler.
     */
    override fun b1(timeMillis: Long, block: Runnable, context: f_2): Y_2 {
        return L_2.a.b1(timeMillis, block, context)
    }

}
