/*
 * Wraps OmniSectionContent in OmniSectionKt.OmniSection and registers an ActionLambda of kind 0
 * that repeats the call.
 */
package app.omni

import M.j
import app.actions.TextCallback
import app.components.OmniSectionKt

object SectionCard {

    @JvmStatic
    fun renderCard(callback: TextCallback?, modifier: androidx.compose.ui.e_2?, composer: j, changed: Int) {
        var currentModifier = modifier
        val restartComposer = composer.q(1429085116)
        // Only callback's slot is filled from the composer; 0x30 sets the modifier slot without
        // asking. Mask 0x5b compared with 18 skips when both low bits are set and both high bits
        // and bit 0 are clear.
        val dirty = (if ((changed and 0xe) == 0) (if (restartComposer.l(callback)) 4 else 2) or changed else changed) or 0x30
        if ((dirty and 0x5b) == 18 && restartComposer.t()) {
            restartComposer.y()
        } else {
            // The passed modifier survives only a skipped pass; otherwise e_2.a_2.a reaches
            // OmniSection, moved to its first slot by shr 3, and reaches the restart lambda.
            currentModifier = androidx.compose.ui.e_2.a_2.a
            OmniSectionKt.OmniSection(
                currentModifier,
                0L,
                0L,
                false,
                null,
                U.c_2.b(restartComposer, -1502941289, OmniSectionContent(callback)),
                restartComposer,
                ((dirty shr 3) and 0xe) or 0x30c00,
                22
            )
        }
        // Recompose later with the same arguments
        val scope = restartComposer.a0()
        if (scope != null) {
            scope.d = ActionLambda(callback, currentModifier, changed)
        }
    }
}
