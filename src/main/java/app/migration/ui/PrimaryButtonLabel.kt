/*
 * Draws the get-started button label as Text, resolving the string resource on each composition
 * and styling it with the current typography's button style. The ColumnScope argument is unused.
 */
package app.migration.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.frame.R
import theme.AppTypographyKey

internal class PrimaryButtonLabel {

    private val id: Int = R.string.onboarding_get_started_button

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val label = stringResource(this.id)
        val green = AppTypographyKey.current.button
        Text(
            text = label,
            style = green,
        )
    }
}
