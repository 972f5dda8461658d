/*
 * Wraps a PaymentButtonContainer call as a (Composer, Int) function so Compose can re-run it with
 * the arguments captured at construction.
 */
package app.payments.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Re-runs PaymentButtonContainer when its scope recomposes.
internal class ContentSlotLambda(
    private val modifier: Modifier,
    private val color: Color,
    private val onClick: () -> Unit,
    content: ComposableLambda,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    /**
     * The cast reinterprets the same ComposableLambda object as a three-argument function, and
     * invoke casts it back before passing it on.
     */
    @Suppress("UNCHECKED_CAST")
    private val content: (ColumnScope, Composer, Int) -> Unit =
        content as (ColumnScope, Composer, Int) -> Unit

    override fun invoke(composer: Composer, changed: Int) {
        // ORing in 1 sets the low bit, which the runtime reads as forcing the call; the incoming
        // changed value is not used.
        val flags = updateChangedFlags(changedFlags or 1)
        PaymentButtonContainer(
            modifier,
            color,
            onClick,
            content as ComposableLambda,
            composer,
            flags
        )
    }
}
