/*
 * Wires the stations screens into navigation. StationsComposableBuilder returns the destination's
 * content, reading the padding state inside it so padding changes recompose the screen.
 * StationsDeepLinkBuilder registers the URI that opens the tab. The bottom sheet content observes
 * the station held by SelectStationUseCase and shows its details sheet.
 */
package app.stations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkDslBuilder
import app.station.SelectStationUseCase
import app.stations.details.StationDetailsBottomSheet
import app.qrcode.loadingModifier
import app.ui.insets.bottomSheetPadding
import org.koin.compose.koinInject

/** The stations tab: the map with its controls. */
fun StationsComposableBuilder(
    paddingState: State<PaddingValues>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    StationsScreen(mapId = "stations", paddingValues = paddingState.value)
}

/** Deep links that open the stations tab. */
object StationsDeepLinkBuilder : (NavDeepLinkDslBuilder) -> Unit {
    /**
     * Called on the builder of the destination's deep link.
     */
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "omniapp://stations"
    }
}

/**
 * The sheet shows nothing until a station is selected. Its height is the screen height minus 48dp,
 * so on an 800dp screen it is 752dp.
 */
object StationBottomSheetComposables {
    /** The details sheet of the station chosen on the home screen. */
    val stationBottomSheetLambda: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        val selectedStation by koinInject<SelectStationUseCase>().selectedStation.collectAsState()
        selectedStation?.let { station ->
            StationDetailsBottomSheet(
                stationId = station.id,
                modifier = Modifier.fillMaxWidth().loadingModifier().bottomSheetPadding().height((LocalConfiguration.current.screenHeightDp - 48).dp),
            )
        }
    }
}
