/*
 * Wraps a sink so that the first IOException from a write, flush or close goes to onError instead
 * of being thrown. After that, the delegate is no longer called.
 */
package app.io

import Rb.J_2
import Rb.g_2
import Rb.p_2

import java.io.IOException

internal class FaultHidingSink(
    delegate: J_2,
    private val onError: (IOException) -> Unit,
) : p_2(delegate) {

    /**
     * Set before onError runs, so onError fires at most once per instance.
     */
    private var failed = false

    override fun P(source: g_2, l: Long) {
        if (failed) {
            source.z0(l)
            return
        }
        try {
            super.P(source, l)
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun flush() {
        if (failed) return
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun close() {
        if (failed) return
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }
}
