/*
 * Builds the navigation destination that shows the phone auth screen at full size, passing the
 * padding state's current value each time it composes.
 */
package app.migration.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

fun PhoneFormNavLambda(paddingValuesState: State<PaddingValues>): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        PhoneAuthScreen(
            modifier = Modifier.fillMaxSize(),
            padding = paddingValuesState.value
        )
    }
