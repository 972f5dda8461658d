/*
 * Replays a stored call with bit 0 of changed set before Bb.a_2.u. Kind 0 calls
 * ScreenScaffold.renderScreenScaffold with callback, back action and modifier. Any other kind
 * casts first to i_2 and calls its f with second, third and the composer.
 */
package app.omni

import M.j
import V.i_2
import app.actions.BackAction
import app.actions.TextCallback
import kotlin.jvm.internal.Lambda

/** Restarts either the screen scaffold or a state provider with the arguments it was created with. */
class ScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val changed: Int,
    val kind: Int
) : Lambda<Unit>(2), (j, Int) -> Unit {

    override fun invoke(composer: j, scopeFlags: Int) {
        when (kind) {
            0 -> {
                val flags = Bb.a_2.u(changed or 1)
                ScreenScaffold.renderScreenScaffold(
                    first as TextCallback?,
                    second as BackAction?,
                    third as androidx.compose.ui.e_2?,
                    composer,
                    flags
                )
            }
            else -> {
                val flags = Bb.a_2.u(changed or 1)
                val holder = first as i_2
                val content = third as U.a_2?
                holder.f(second, content, composer, flags)
            }
        }
    }
}
