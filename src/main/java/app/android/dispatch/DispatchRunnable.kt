/*
 * Wraps one of two pieces of work in a single Runnable, chosen by which constructor built it: kind
 * 0 later passes the dispatcher and Unit to x on value, while kind 1 works on the connection's
 * client under a lock. The fields are set once, and run reads kind to know how to cast value and
 * owner.
 */
package app.android.dispatch

import Sa.j
import Sa.k_2
import com.google.android.gms.common.internal.p_2
import s4.K_2
import s4.S1_2
import s4.k2_2

/**
 * Runs one of two tasks, selected by [kind].
 */
class DispatchRunnable : Runnable {
    @JvmField
    val kind: Int

    @JvmField
    val value: Any

    @JvmField
    val owner: Any

    constructor(continuation: k_2, dispatcher: HandlerContext) {
        kind = 0
        value = continuation
        owner = dispatcher
    }

    /**
     * Arguments are stored crosswise here, with the service in value and the connection in owner,
     * to match the casts in run.
     */
    constructor(connection: k2_2, service: K_2) {
        kind = 1
        value = service
        owner = connection
    }

    override fun run() {
        when (kind) {
            0 -> {
                (value as j).x(owner as HandlerContext, Unit)
            }
            else -> {
                val connection = owner as k2_2
                // Locking on the connection serialises this with other code that synchronises on
                // it, and the flag is cleared even when the branch below is skipped.
                synchronized(connection) {
                    connection.a = false
                    if (!connection.c.r()) {
                        connection.c.zzj().n.a("Connected to service")
                        val client: S1_2 = connection.c
                        val service = value as K_2
                        client.d()
                        p_2.j(service)
                        client.d = service
                        client.v()
                        client.u()
                    }
                }
            }
        }
    }
}
