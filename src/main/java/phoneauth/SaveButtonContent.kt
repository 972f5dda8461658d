package phoneauth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.viewmodel.UiText
import app.text.TextFormatter
import app.theme.AppTypography

internal class SaveButtonContent(private val saveButtonText: UiText) {
    /**
     * Draws the label in the theme's button style. The RowScope parameter lets this stand in as
     * button content.
     */
    @Composable
              operator fun invoke(scope: RowScope) {
            Text(
                text = TextFormatter.format(saveButtonText),
                style = AppTypography.current.button
            )
        }
}
