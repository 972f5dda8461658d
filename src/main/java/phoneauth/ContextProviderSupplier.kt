package phoneauth

import E.w_2
import G1.i_2
import R6.g_2
import android.content.Context
import app.context.createInstance

private class ContextProviderSupplier(
    private val source: Any,
    private val kind: Int,
) : () -> Any {
    // kind selects which object is built from the captured source
    override fun invoke(): Any =
        when (kind) {
            // Kinds 0 and 1 build the same object. Any kind other than 0–2 needs an i_2 source,
            // and a wrong type throws on the cast.
            0 -> w_2.g(source as Context)
            1 -> w_2.g(source as Context)
            2 -> (source as Context).createInstance()
            else -> g_2(source as i_2)
        }
}
