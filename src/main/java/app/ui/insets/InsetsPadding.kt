package app.ui.insets

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/** Keeps a screen's content clear of the status and navigation bars. */
fun Modifier.screenInsetsPadding(): Modifier = systemBarsPadding()

/** Keeps a bottom sheet's content clear of the navigation bar. */
fun Modifier.bottomSheetPadding(): Modifier = navigationBarsPadding()
