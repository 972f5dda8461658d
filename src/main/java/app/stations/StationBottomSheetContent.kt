/*
 * Renders the details sheet for the station named in the navigation route. Reading the padding
 * state's value during composition means a change to that padding recomposes and resizes the
 * sheet.
 */
package app.stations

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.navigation.NavBackStackEntry
import app.stations.details.StationDetailsBottomSheet
import app.qrcode.loadingModifier
import androidx.compose.ui.unit.dp

internal class StationBottomSheetContent(
    private val state: State<PaddingValues>,
) {

    @Composable
    operator fun invoke(scope: ColumnScope, backStackEntry: NavBackStackEntry) {
        // -1 is used only when the entry has no arguments bundle.
        val stationId = backStackEntry.arguments?.getLong("stationId") ?: -1L

        val configuration = LocalConfiguration.current

        StationDetailsBottomSheet(
            stationId = stationId,
            modifier = Modifier
                .fillMaxWidth()
                .loadingModifier()
                .padding(bottom = state.value.calculateBottomPadding())
                .height((configuration.screenHeightDp - 48).dp),
        )
    }
}
