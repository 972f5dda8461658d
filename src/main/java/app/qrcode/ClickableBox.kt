/*
 * Builds a themed box. It records which arguments changed in a dirty mask, resolves the colors and
 * the click default, then passes a text color and ClickableBoxContentLambda to l3_2.a, and that
 * lambda draws the box. The resolved colors and click are stored in ClickableBoxLambda, so a
 * restart reuses them.
 */
package app.qrcode

import K.l3_2
import theme.AppColors
import theme.LocalAppColors

/** Box filled with the theme's primary color whose content uses the matching text color. */
fun ClickableBox(
    modifier: androidx.compose.ui.e_2,
    backgroundColor: Long,
    contentColor: Long,
    onClick: (() -> Unit)?,
    content: U.a_2,
    composer: M.j,
    changed: Int,
    defaults: Int
) {
    var background = backgroundColor
    var textColor = contentColor
    val restartGroup = composer.q(-39190787)
    // For each argument whose bits in changed are zero, a comparison picks one of two values:
    // modifier gets 4 or 2, click 2048 or 1024, content 16384 or 8192. The colors get fixed bits
    // without any comparison.
    var dirty = if ((changed and 0xe) == 0) {
        (if (restartGroup.I(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or 0x10
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or 0x80
    }
    val onClickDefault = defaults and 8
    var click = onClick
    if (onClickDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartGroup.l(onClick)) 2048 else 1024)
    }
    val restartClick: (() -> Unit)?
    val contentDirty = if ((0xe000 and changed) == 0) {
        dirty or (if (restartGroup.l(content)) 16384 else 8192)
    } else {
        dirty
    }
    if ((contentDirty and 0xb6db) == 9362 && restartGroup.t()) {
        restartGroup.y()
        restartClick = click
    } else {
        restartGroup.s0()
        if ((changed and 1) != 0 && !restartGroup.e0()) {
            restartGroup.y()
        } else {
            // Whenever this branch runs, the passed colors are replaced by the theme's primary and
            // onPrimary, so the parameters are kept only on the restartGroup.y() path.
            background = (restartGroup.e(LocalAppColors) as AppColors).primary
            textColor = (restartGroup.e(LocalAppColors) as AppColors).onPrimary
            click = if (onClickDefault != 0) null else click
        }
        restartGroup.X()
        restartClick = click
        l3_2.a(
            B0.F_2(textColor, 0L, null, null, 0L, 0L, 16777214),
            U.c_2.b(restartGroup, 1555714926, ClickableBoxContentLambda(modifier, background, restartClick, content)),
            restartGroup,
            48
        )
    }
    val restartScope = restartGroup.a0()
    if (restartScope != null) {
        restartScope.d = ClickableBoxLambda(modifier, background, textColor, restartClick, content, changed, defaults)
    }
}
