/*
 * Captures a modifier and flags so StationsLoadingIndicator can be called again later with them.
 */
package app.map.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composeutils.ComposerUtils
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Recomposes the loading indicator with the stored modifier and flags.
 */
class ModifierComposable(
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Uses the stored changed value with its lowest bit set as the flags, not the changed
     * argument.
     */
    override fun invoke(composer: Composer, changed: Int) {
        StationsLoadingIndicator(modifier = modifier, composer, ComposerUtils.updateChangedFlags(this.changed or 1))
    }
}
