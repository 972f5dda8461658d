package app.migration.ui

import Y1.h_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import v.n_2

/**
 * Each read of this getter returns a new lambda. The back-stack entry argument is ignored.
 */
val navGraphComposable: @Composable n_2.(h_2) -> Unit
    get() = {
        MigrationEmailForm(modifier = Modifier.fillMaxSize())
    }
