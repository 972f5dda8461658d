package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** The padding around a screen's content: 16dp at both sides, as the wash screens lay out. */
fun defaultScreenPadding(): PaddingValues = PaddingValues(horizontal = 16.dp)
