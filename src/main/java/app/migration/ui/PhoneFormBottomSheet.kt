/*
 * Builds bottom sheet content for the phone migration form at full width with the loading
 * modifier, reading the padding from the state each time it composes.
 */
package app.migration.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.qrcode.loadingModifier

fun PhoneFormBottomSheet(paddingValuesState: State<PaddingValues>): @Composable ColumnScope.(NavBackStackEntry) -> Unit =
    { navBackStackEntry ->
        MigrationPhoneForm(
            modifier = Modifier.fillMaxWidth().loadingModifier(),
            paddingValues = paddingValuesState.value
        )
    }
