/*
 * Builds the navigation destination for the data loss screen from a padding state.
 */
package app.migration.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

/**
 * Padding is read inside the composable lambda, so the screen gets the state's current value each
 * time it recomposes.
 */
fun DataLossComposable(paddingValuesState: State<PaddingValues>): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        MigrationDataLossScreen(
            modifier = Modifier.fillMaxSize(),
            paddingValues = paddingValuesState.value
        )
    }
