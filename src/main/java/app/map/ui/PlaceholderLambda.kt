/*
 * Draws a full-width loading indicator with 16 dp side padding, or skips the group when nothing
 * changed.
 */
package app.map.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class PlaceholderLambda(arity: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {

    companion object {
        @JvmField
        val INSTANCE = PlaceholderLambda(2)
    }

    /**
     * Example: changed 0b0010 masks to 0b0010, so drawing happens only if composer.skipping is
     * false; 0b0110 also masks to 0b0010, while 0b0011 masks to 0b0011 and always draws.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Draws only when inputs changed or the composer cannot skip this group
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            val modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            StationsLoadingIndicator(modifier = modifier, composer, 6)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
