package phoneauth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.geometry.Offset

class SizeChangeCallback(
    private val sizeState: MutableState<Float>,
) : (LayoutCoordinates) -> Unit {
    // Stores the vertical offset of the node inside its parent layout.
    override fun invoke(coordinates: LayoutCoordinates) {
        // Falls back to 0f when there is no parent layout, as for the root node.
        sizeState.value = coordinates.parentLayoutCoordinates?.localPositionOf(coordinates, Offset.Zero)?.y ?: 0f
    }
}
