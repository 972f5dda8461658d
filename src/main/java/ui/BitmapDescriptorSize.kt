package ui

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** The size, in dp, that a map marker's bitmap descriptor is drawn at. */
fun createBitmapDescriptor(bitmapWidth: Float, bitmapHeight: Float): DpSize = DpSize(bitmapWidth.dp, bitmapHeight.dp)
