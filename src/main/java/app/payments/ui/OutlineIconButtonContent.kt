/*
 * Supplies an outlined button's content as a Compose slot lambda. The slot holds an icon tinted
 * with the theme's primary colour, followed by a single-line text label.
 */
package app.payments.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.ColumnContentSlot
import app.ui.lazy.StringResources
import app.ui.theme.AppColors
import app.ui.theme.AppTypographyKey

class OutlineIconButtonContent(
    val icon: Int,
    val label: Int,
) : Function3<ColumnContentSlot, Composer, Int, Unit> {

    override fun invoke(button: ColumnContentSlot, composer: Composer, changed: Int) {
        val primaryButton = AppColors.LocalAppColors.current.primary
        // The null content description marks the icon as decorative, and 8dp of end padding spaces
        // it from the label.
        Icon(painterResource(icon), null, Modifier.padding(end = 8.dp), primaryButton)

        // label is a string resource id that is resolved through the composer. Text that is too
        // long is clipped at one line rather than ellipsized.
        val entryLabel = StringResources.resolve(label, composer)
        val labelStyle = AppTypographyKey.appThemeKey.current.buttonLabel
        Text(entryLabel, overflow = TextOverflow.Clip, maxLines = 1, style = labelStyle)
    }
}
