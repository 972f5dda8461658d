/*
 * Wraps ScreenContent in UiStatelessScreen with a UiText.Resource that has an empty argument
 * array, then registers a ScreenLambda of kind 0 that repeats the same call.
 */
package app.omni

import M.j
import app.actions.BackAction
import app.actions.TextCallback
import app.components.UiStatelessScreenKt
import app.text.UiText

object ScreenScaffold {

    @JvmStatic
    fun renderScreenScaffold(
        callback: TextCallback?,
        onBack: BackAction?,
        modifier: androidx.compose.ui.e_2?,
        composer: j,
        changed: Int
    ) {
        val restartComposer = composer.q(-9312786)
        // Slots are callback bits 1–3, onBack 4–6 and modifier 7–9. Mask 0x2db compared with 146
        // skips only when each low bit is set and each high bit and bit 0 are clear.
        var dirty = if ((changed and 0xe) == 0) (if (restartComposer.l(callback)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.l(onBack)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (restartComposer.I(modifier)) 256 else 128)
        }
        if ((dirty and 0x2db) == 146 && restartComposer.t()) {
            restartComposer.y()
        } else {
            val noArgs = arrayOf<Any?>()
            // Modifier moves from bits 7–9 to 1–3 (shr 6) and onBack from 4–6 to 7–9 (shl 3).
            // 0x180040 adds bit 6 and bits 19–20.
            UiStatelessScreenKt.UiStatelessScreen(
                modifier,
                UiText.Resource(2131886240, noArgs),
                onBack,
                null,
                null,
                0L,
                U.c_2.b(restartComposer, -1246903272, ScreenContent(callback)),
                restartComposer,
                ((dirty shr 6) and 0xe) or 0x180040 or ((dirty shl 3) and 0x380),
                56
            )
        }
        // Recompose later with the same arguments
        val scope = restartComposer.a0()
        if (scope != null) {
            scope.d = ScreenLambda(callback, onBack, modifier, changed, 0)
        }
    }
}
