/*
 * Pairs the normal and selected marker icons for one station network; the secondary constructor
 * builds each from a drawable resource at its own dp size, using the fallback marker if a drawable
 * is missing.
 */
package stations.map

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.DpSize
import com.google.android.gms.maps.model.BitmapDescriptor

data class StationBitmapDescriptors(
    val normal: BitmapDescriptor,
    val selected: BitmapDescriptor
) {

    constructor(
        context: Context,
        @DrawableRes normalResId: Int,
        normalSize: DpSize,
        @DrawableRes selectedResId: Int,
        selectedSize: DpSize
    ) : this(
        context.createBitmapDescriptor(normalResId, normalSize),
        context.createBitmapDescriptor(selectedResId, selectedSize)
    )

}
