package modifiers

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** A bottom sheet's content: kept clear of the navigation bar. */
fun Modifier.sheetContent(): Modifier = navigationBarsPadding()
