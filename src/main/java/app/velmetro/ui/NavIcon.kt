package app.velmetro.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** The navigation icon of a top bar: back a step, or close the flow. */
enum class NavIcon(val image: ImageVector) {
    Back(Icons.AutoMirrored.Filled.ArrowBack),
    Close(Icons.Filled.Close)
}
