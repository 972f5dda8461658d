/*
 * Captures the arguments of one StationSearchScreen call so it can be replayed later: invoke
 * passes them back together with a composer and the stored flags.
 */
package app.map.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.stations.StationsViewModel
import com.google.android.gms.maps.model.LatLng
import composeutils.ComposerUtils
import insets.ContentPadding
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import station.Station

/**
 * Recomposes the station search screen with the stored arguments and flags.
 */
class MapMarkerComposable(
    @JvmField val location: LatLng,
    @JvmField val onSelect: Function1<Station, Unit>,
    @JvmField val modifier: Modifier,
    @JvmField val contentPadding: ContentPadding,
    @JvmField val cameraConfig: StationsViewModel,
    @JvmField val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The incoming changed argument is ignored; the flags come from the value stored at
     * construction.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the stored flags before passing them through
        // ComposerUtils.updateChangedFlags.
        StationSearchScreen(
            location = location,
            onSelect = onSelect,
            modifier = modifier,
            contentPadding = contentPadding,
            cameraConfig = cameraConfig,
            composer,
            ComposerUtils.updateChangedFlags(this.changed or 1)
        )
    }
}
