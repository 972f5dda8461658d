/*
 * Draws a clickable row of an icon followed by up to three text lines, and skips the body when the
 * dirty bits match a fixed pattern and t() returns true. renderActionRow builds one three-bit slot
 * per argument and resolves the defaulted text arguments. It then hands the texts to renderTitles,
 * with their slots moved to that function's parameter order. When a0() returns a scope, each
 * function ends by storing a closure that repeats the call with the values of this pass.
 */
package app.omni

import B.s0_2
import B.t0_2
import B.t_2
import Ea.q0_2
import G8.w_2
import K.L0_2
import K.l3_2
import M.O0_2
import M.j
import M.n1
import androidx.compose.foundation.layout.VerticalAlignElement
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import r0.v_2

object ActionRow {

    /** Clickable row with an icon followed by an optional detail line, the title and an optional extra line. */
    @JvmStatic
    fun renderActionRow(
        onClick: () -> Unit,
        icon: Int,
        title: String,
        modifier: androidx.compose.ui.e_2?,
        detail: String?,
        extra: String?,
        composer: j,
        changed: Int,
        defaults: Int
    ) {
        // Each argument owns three bits, starting at bit 1: onClick 1–3, icon 4–6, title 7–9,
        // modifier 10–12, detail 13–15 and extra 16–18. A slot the caller left at zero gets its
        // low bit (2, 16, 128) or its middle bit (4, 32, 256), depending on the composer's answer.
        var dirty = changed
        val restartComposer = composer.q(823318675)
        if ((changed and 0xe) == 0) {
            dirty = (if (restartComposer.l(onClick)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.i(icon)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (restartComposer.I(title)) 256 else 128)
        }
        // 0xc00 sets the modifier slot's low and middle bits without asking the composer, so the
        // modifier never blocks the skip test.
        var dirtyAll = dirty or 0xc00
        // Bit 0x10 of defaults marks detail as defaulted and 0x20 marks extra. OmniSectionContent
        // passes 8, which sets neither, and 56, which sets both.
        val detailDefault = defaults and 0x10
        var currentDetail: String?
        if (detailDefault != 0) {
            // 0x6c00 contains 0xc00, so starting again from dirty loses nothing. Like 0x30000 for
            // extra, it fills the slot so that a defaulted argument passes the skip test without
            // asking the composer.
            dirtyAll = dirty or 0x6c00
            currentDetail = detail
        } else if ((0xe000 and changed) == 0) {
            currentDetail = detail
            dirtyAll = dirtyAll or (if (restartComposer.I(detail)) 16384 else 8192)
        } else {
            currentDetail = detail
        }
        val extraDefault = defaults and 0x20
        var currentExtra: String?
        if (extraDefault != 0) {
            dirtyAll = dirtyAll or 0x30000
            currentExtra = extra
        } else if ((0x70000 and changed) == 0) {
            currentExtra = extra
            dirtyAll = dirtyAll or (if (restartComposer.I(extra)) 131072 else 65536)
        } else {
            currentExtra = extra
        }
        var currentModifier = modifier
        // 0x5b6db masks bit 0 and the low and high bit of all six slots. Since 74898 = 2 + 16 +
        // 128 + 1024 + 8192 + 65536, skipping needs bit 0 clear and every slot with its low bit
        // set and its high bit clear.
        if ((0x5b6db and dirtyAll) == 74898 && restartComposer.t()) {
            restartComposer.y()
        } else {
            // When the body runs, the modifier becomes e_2.a_2.a, and that value goes to the
            // restart closure. The passed modifier is carried forward only when the body is
            // skipped.
            val rowModifier = androidx.compose.ui.e_2.a_2.a
            currentModifier = rowModifier
            // Defaulted texts turn null only here, after the skip test, so with defaults 56
            // neither optional line is drawn, whatever was passed.
            if (detailDefault != 0) {
                currentDetail = null
            }
            if (extraDefault != 0) {
                currentExtra = null
            }
            val clickableModifier = androidx.compose.foundation.layout.f_2.f(
                androidx.compose.foundation.e_2.c(7, androidx.compose.foundation.layout.g_2.a, onClick, false),
                16f
            )
            restartComposer.f(693286680)
            val measurePolicy = s0_2.a(B.d_2.a, Y.a_2.a_3.j, restartComposer)
            restartComposer.f(-1323940314)
            val keyHash = restartComposer.P
            val localMap = restartComposer.R()
            val factory = t0.e_2.a_2.b_5
            val content = v_2.a(clickableModifier)
            if (restartComposer.a !is M.d_2<*>) {
                Bb.a_2.k()
            }
            restartComposer.s()
            if (restartComposer.O) {
                restartComposer.m(factory)
            } else {
                restartComposer.B()
            }
            n1.a(restartComposer, measurePolicy, t0.e_2.a_2.f_4)
            n1.a(restartComposer, localMap, t0.e_2.a_2.e_4)
            val setKeyHash = t0.e_2.a_2.i
            if (restartComposer.O || restartComposer.g() != keyHash) {
                q0_2.e(keyHash, restartComposer, keyHash, setKeyHash)
            }
            B.j.c(0, content, O0_2(restartComposer), restartComposer, 2058660585)
            val painter = y0.b_2.a(icon, restartComposer)
            val tint = (restartComposer.e(LocalAppColors) as AppColors).iconTint
            val centerVertically = Y.a_2.a_3.k
            L0_2.a(painter, null, VerticalAlignElement(centerVertically), tint, restartComposer, 56, 0)
            w_2.e(restartComposer, androidx.compose.foundation.layout.g_2.n(rowModifier, 24f))
            val titlesModifier = t0_2.a(rowModifier)
            // Moves each text slot to its place in renderTitles. Title goes from bits 7–9 to 1–3
            // (shr 6); detail from 13–15 to 4–6 and extra from 16–18 to 7–9 (both shr 9). For
            // example, a title slot of 256 becomes 4.
            val shifted = dirtyAll shr 9
            renderTitles(
                title,
                currentDetail,
                currentExtra,
                titlesModifier,
                restartComposer,
                ((dirtyAll shr 6) and 0xe) or (shifted and 0x70) or (shifted and 0x380)
            )
            Jd.B_2.e(restartComposer, false, true, false, false)
        }
        // Recompose later with the values used in this pass
        val scope = restartComposer.a0()
        // The closure captures the resolved modifier, detail and extra. It sets bit 0 of changed
        // before Bb.a_2.u and passes defaults again unchanged.
        if (scope != null) {
            val restartModifier = currentModifier
            val restartDetail = currentDetail
            val restartExtra = currentExtra
            scope.d = { nextComposer: j, _: Int ->
                val flags = Bb.a_2.u(changed or 1)
                renderActionRow(onClick, icon, title, restartModifier, restartDetail, restartExtra, nextComposer, flags, defaults)
            }
        }
    }

    /** Column with the optional detail line, the title and the optional extra line. */
    @JvmStatic
    fun renderTitles(
        title: String,
        detail: String?,
        extra: String?,
        modifier: androidx.compose.ui.e_2?,
        composer: j,
        changed: Int
    ) {
        val restartComposer = composer.q(1455893362)
        // Slots are title bits 1–3, detail 4–6, extra 7–9 and modifier 10–12.
        var dirty = if ((changed and 0xe) == 0) (if (restartComposer.I(title)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.I(detail)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (restartComposer.I(extra)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (restartComposer.I(modifier)) 2048 else 1024)
        }
        // 0x16db masks bit 0 and each slot's low and high bit. Since 1170 = 2 + 16 + 128 + 1024,
        // skipping needs every low bit set and every high bit clear.
        if ((dirty and 0x16db) == 1170 && restartComposer.t()) {
            restartComposer.y()
        } else {
            val start = Y.a_2.a_3.m
            restartComposer.f(-483455358)
            val measurePolicy = t_2.a(B.d_2.c, start, restartComposer)
            restartComposer.f(-1323940314)
            val keyHash = restartComposer.P
            val localMap = restartComposer.R()
            val factory = t0.e_2.a_2.b_5
            val content = v_2.a(modifier)
            if (restartComposer.a !is M.d_2<*>) {
                Bb.a_2.k()
            }
            restartComposer.s()
            if (restartComposer.O) {
                restartComposer.m(factory)
            } else {
                restartComposer.B()
            }
            n1.a(restartComposer, measurePolicy, t0.e_2.a_2.f_4)
            n1.a(restartComposer, localMap, t0.e_2.a_2.e_4)
            val setKeyHash = t0.e_2.a_2.i
            if (restartComposer.O || restartComposer.g() != keyHash) {
                q0_2.e(keyHash, restartComposer, keyHash, setKeyHash)
            }
            B.j.c(0, content, O0_2(restartComposer), restartComposer, 2058660585)
            restartComposer.f(566395071)
            // The detail line appears above the title, in the caption style, only when detail is
            // non-null. (dirty shr 3) and 0xe moves its slot from bits 4–6 to the first slot of
            // l3_2.b.
            if (detail != null) {
                val detailStyle = (restartComposer.e(LocalAppTypography) as AppTypography).caption
                l3_2.b(
                    detail, null, (restartComposer.e(LocalAppColors) as AppColors).textPrimary, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, detailStyle, restartComposer, (dirty shr 3) and 0xe, 0, 65530
                )
            }
            restartComposer.W(false)
            val typographyLocal = LocalAppTypography
            val titleStyle = (restartComposer.e(typographyLocal) as AppTypography).title
            val colorsLocal = LocalAppColors
            // The title is always drawn, in the title style. Its slot is already at bits 1–3, so
            // dirty and 0xe passes it unshifted.
            l3_2.b(
                title, null, (restartComposer.e(colorsLocal) as AppColors).textPrimary, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, titleStyle, restartComposer, dirty and 0xe, 0, 65530
            )
            restartComposer.f(566407263)
            // The extra line mirrors the detail line but sits below the title, with its slot moved
            // down from bits 7–9 by shr 6.
            if (extra != null) {
                val extraStyle = (restartComposer.e(typographyLocal) as AppTypography).caption
                l3_2.b(
                    extra, null, (restartComposer.e(colorsLocal) as AppColors).textPrimary, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, extraStyle, restartComposer, (dirty shr 6) and 0xe, 0, 65530
                )
            }
            Jd.B_2.e(restartComposer, false, false, true, false)
            restartComposer.W(false)
        }
        val scope = restartComposer.a0()
        if (scope != null) {
            // With kind 0, ActionRowLambda calls renderTitles again with these exact arguments.
            scope.d = ActionRowLambda(title, detail, extra, modifier, changed, 0)
        }
    }
}
