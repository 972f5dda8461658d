/*
 * Captures the arguments of a WidthScaledBlock call as a (Composer, Int) function. Compose can
 * then run that call again later with the same callbacks, modifier and insets.
 */
package app.push.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-invokes WidthScaledBlock when its scope is recomposed.
class PushSettingsScreenLambda(
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val modifier: Modifier,
    private val insets: PaddingValues,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored. Instead, the flags captured at construction are
     * passed through updateChangedFlags with bit 0 set.
     */
    override fun invoke(composer: Composer, changed: Int) {
        WidthScaledBlock(onPrimaryClick, onSecondaryClick, modifier, insets, composer, updateChangedFlags(changedFlags or 1))
    }
}
