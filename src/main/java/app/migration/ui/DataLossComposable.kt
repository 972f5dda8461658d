package app.migration.ui

import B.k0_2
import M.j1_2
import Y1.h_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import v.n_2

/**
 * The padding is read inside the lambda, so each composition uses the current value rather than
 * one captured at build time.
 */
fun DataLossComposable(paddingValuesState: j1_2<k0_2>): @Composable n_2.(h_2) -> Unit =
    { backStackEntry ->
        MigrationDataLossScreen(
            modifier = Modifier.fillMaxSize(),
            paddingValues = paddingValuesState.value
        )
    }
