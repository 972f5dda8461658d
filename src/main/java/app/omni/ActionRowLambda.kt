/*
 * Replays a stored call with bit 0 of changed set before Bb.a_2.u. Kind 0 calls
 * ActionRow.renderTitles with title, detail and extra; any other kind calls TextPartsKt.TextParts
 * with a leading part, a part array and a callback.
 */
package app.omni

import M.j
import app.components.TextPartsKt
import app.text.TextPart
import java.io.Serializable
import kotlin.jvm.internal.Lambda

/** Restarts either the title column or the text parts view with the arguments it was created with. */
class ActionRowLambda(
    val first: Any?,
    val second: Serializable?,
    val third: Any?,
    val modifier: androidx.compose.ui.e_2?,
    val changed: Int,
    val kind: Int
) : Lambda<Unit>(2), (j, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: j, scopeFlags: Int) {
        when (kind) {
            0 -> {
                val flags = Bb.a_2.u(changed or 1)
                ActionRow.renderTitles(first as String, second as String?, third as String?, modifier, composer, flags)
            }
            else -> {
                val parts = second as Array<TextPart>
                // copyOf gives TextParts a new array on every replay, so the stored array is never
                // the one it receives.
                val copied = parts.copyOf()
                val flags = Bb.a_2.u(changed or 1)
                TextPartsKt.TextParts(first as TextPart?, copied, third as (() -> Unit)?, modifier, composer, flags)
            }
        }
    }
}
