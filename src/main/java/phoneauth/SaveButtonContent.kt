/*
 * Holds a UiText and, when invoked as composable row content, formats it into a string and draws
 * it with the theme's button typography.
 */
package phoneauth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import ui.UiText
import text.format
import theme.AppTypography

internal class SaveButtonContent(private val saveButtonText: UiText) {
    @Composable
              operator fun invoke(scope: RowScope) {
            Text(
                text = saveButtonText.format(),
                style = AppTypography.current.button
            )
        }
}
