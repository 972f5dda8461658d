/*
 * Holds the alert's text, switch state and callbacks as constructor values and draws them when
 * invoked inside a composition. The switch is controlled: it shows checked and only reports taps
 * through onCheckedChange, so the caller must supply a new checked value for it to flip.
 */
package app.payments.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Switch
import theme.LocalAppColors
import theme.LocalAppTypography

// Alert box body: the heading with a switch beside it, and the body text below.
internal class AlertBoxContent(
    private val body: String,
    private val heading: String,
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        // A nested Column stacks the heading row above the body
        // text.
        Column {
            // Weight 1f lets the heading take whatever width the switch leaves, so long headings
            // wrap instead of pushing the switch off the row.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = heading,
                    modifier = Modifier.weight(1f).padding(end = 16.dp),
                    color = LocalAppColors.current.textPrimary,
                    style = LocalAppTypography.current.alertTitle,
                )
                Switch(checked, onCheckedChange, enabled = enabled)
            }
            Text(
                text = body,
                modifier = Modifier.padding(top = 12.dp),
                color = LocalAppColors.current.textSecondary,
                style = LocalAppTypography.current.alertBody,
            )
        }
    }
}
