/*
 * Adapts MaintenanceContent to a padding-only call, leaving its modifier at the default Modifier.
 */
package app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

@Composable
internal fun MaintenanceContentLambda(paddingValues: PaddingValues) {
    MaintenanceContent(paddingValues = paddingValues)
}
