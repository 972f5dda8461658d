/*
 * Navigation destination body that shows the migration email form filling the screen.
 */
package app.migration.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

/**
 * The getter builds a new lambda on every access.
 */
val navGraphComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    get() = {
        MigrationEmailForm(modifier = Modifier.fillMaxSize())
    }
