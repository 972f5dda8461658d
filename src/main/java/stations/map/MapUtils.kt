/*
 * Helpers for the station map. The camera helpers move or animate the camera and log any failure
 * instead of throwing it. The bitmap helpers turn drawable resources into density-scaled bitmaps
 * and marker descriptors, returning the fallback marker or null when the drawable is missing. The
 * rest convert dp and locations, simulate a card press, and build the default map UI settings.
 */
package stations.map

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.DpSize
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapUiSettings
import kotlinx.coroutines.delay
import logging.AppLog
import androidx.core.content.ContextCompat
import se.q8.mobileapp.R
import kotlin.math.roundToInt
import androidx.compose.ui.unit.Density

suspend fun CameraPositionState.animateTo(
    latLng: LatLng,
    zoom: Float
) {
    // Any throwable from the animation is logged and not rethrown, so the caller carries on.
    try {
        animate(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
    } catch (e: Throwable) {
        AppLog.e(e, "Failed to animate camera to new bounds!")
    }
}

suspend fun CameraPositionState.animateToBoundsOf(
    location: LatLng,
    locations: Array<LatLng>,
    padding: Int
) {
    // Bounds cover the centre location plus every extra point; an empty array leaves bounds around
    // the single location.
    val bounds = LatLngBounds.builder()
        .include(location)
        .apply {
            locations.forEach { include(it) }
        }
        .build()
    try {
        // padding is the pixel margin kept between the bounds and the map edges.
        animate(CameraUpdateFactory.newLatLngBounds(bounds, padding))
    } catch (e: Throwable) {
        AppLog.e(e, "Failed to animate camera to new bounds!")
    }
}

fun Context.createBitmapDescriptor(
    resId: Int,
    size: DpSize
): BitmapDescriptor {
    val drawable = ContextCompat.getDrawable(this, resId) ?: return FallbackMarker.fallbackMarker()
    val density = resources.displayMetrics.density
    // Rounds half up to whole pixels: 70 dp at density 2.625 is 183.75, plus 0.5 is 184.25,
    // truncated to 184.
    val width = (size.width.value * density + 0.5f).toInt()
    val height = (size.height.value * density + 0.5f).toInt()
    return BitmapDescriptorFactory.fromBitmap(drawable.toBitmap(width, height))
}

fun Context.createClusterBaseBitmap(
    size: DpSize
): Bitmap? {
    val density = resources.displayMetrics.density
    val width = (size.width.value * density + 0.5f).toInt()
    val height = (size.height.value * density + 0.5f).toInt()
    // Null when the circle drawable can't be loaded; callers then fall back to the default marker.
    return ContextCompat.getDrawable(this, R.drawable.ic_circle)?.toBitmap(width, height)
}

/**
 * roundToInt rounds to nearest, so 10 dp at density 2.625 (26.25) gives 26 px.
 */
fun dpToPx(
    dp: Float,
    density: Density
) = (dp * density.density).roundToInt()

fun Location.toLatLng() = LatLng(latitude, longitude)

fun CameraPositionState.moveCameraToBounds(
    location: LatLng,
    locations: Array<LatLng>,
    padding: Int
) {
    val bounds = LatLngBounds.builder()
        .include(location)
        .apply {
            locations.forEach {
                include(it)
            }
        }
        .build()
    // Same bounds as animateToBoundsOf, but the camera jumps at once; failures are logged rather
    // than thrown.
    try {
        move(CameraUpdateFactory.newLatLngBounds(bounds, padding))
    } catch (e: Throwable) {
        AppLog.e(e, "Failed to move camera to new bounds!")
    }
}

suspend fun simulateCardClick(
    interactionSource: MutableInteractionSource,
    onComplete: () -> Unit
) {
    // Emits a press and its release before running the click after a short pause.
    val press = PressInteraction.Press(Offset.Zero)
    interactionSource.emit(press)
    // The release refers to the same press object, so the pressed indication ends.
    interactionSource.emit(PressInteraction.Release(press))
    // Gives the press feedback 50 ms to show before the click action runs.
    delay(50)
    onComplete()
}

/**
 * Positional arguments: only the second setting is enabled and all the others are off.
 */
fun defaultMapOptions() =
    MapUiSettings(false, true, false, false, false, false, false, false, false, false)
