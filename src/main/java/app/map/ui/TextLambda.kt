/*
 * Shows one string resource as full-width text padded 16 dp on every side, skipping the group when
 * its inputs have not changed.
 */
package app.map.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lazy.StringResources
import composetext.ComposeTextKt
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class TextLambda(arity: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {

    companion object {
        @JvmField
        val INSTANCE = TextLambda(2)
    }

    /**
     * Same skip test as PlaceholderLambda: for example changed 0b0100 masks to 0b0000 and draws,
     * whatever composer.skipping says.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Draws only when inputs changed or the composer cannot skip this group
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            // The string is read through the composer, so the lookup happens during composition.
            val value = StringResources.getString(2131887180, composer)
            ComposeTextKt.text(
                text = value,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 48, 0, 131068
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
