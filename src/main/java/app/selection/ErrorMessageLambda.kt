/*
 * Shows a localized string resource as plain Text.
 */
package app.selection

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun ErrorMessage() {
    Text(stringResource(2131886173))
}
