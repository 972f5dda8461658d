package app.vouchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

// Screen content that reads the current content padding on each composition
internal fun VouchersScreenContent(
    contentPadding: State<PaddingValues>
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    VouchersRoute(
        navBackStackEntry = backStackEntry,
        modifier = Modifier.fillMaxSize(),
        insets = contentPadding.value,
    )
}
