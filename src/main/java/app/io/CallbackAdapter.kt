/*
 * Wraps a target object and a kind number into one function value. invoke casts the target and the
 * argument to the types that kind expects, so a mismatched pair fails with ClassCastException.
 */
package app.io

import H.Z0_2

import M.J_2

import T0.E_2
import T0.a_2

import java.io.IOException

import r0.q_2

import z0.t_2
import z0.z

// Runs one of several callbacks, chosen by kind.
internal class CallbackAdapter(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Kinds 0 to 3 have their own branches, and every other value falls to the last one.
     */
    override fun invoke(param: Any?): Any? = when (kind) {
        0 -> run {
            param as IOException
            (target as FailureState).hasError = true
        }
        1 -> run {
            val handle = param as q_2
            (target as Z0_2).d()?.c = handle
        }
        2 -> run {
            param as z
            param.b(t_2.E, target as String)
        }
        3 -> run {
            param as J_2
            val dialog = target as E_2
            dialog.show()
            // The dialog is shown first, and the new a_2 built from it is the result.
            a_2(dialog)
        }
        else -> run {
            param as c.b_2
            val response = target as c.t_2
            if (response.d == null) {
                response.c_4.findLast { it.a }
            }
        }
    }
}
