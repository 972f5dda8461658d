package app.migration.ui

import B.k0_2
import M.j1_2
import Y1.h_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import v.n_2

/**
 * The padding state is read at composition time, not when the lambda is built. The back-stack
 * entry is unused.
 */
fun PhoneFormNavLambda(paddingValuesState: j1_2<k0_2>): @Composable n_2.(h_2) -> Unit =
    { backStackEntry ->
        PhoneAuthScreen(
            modifier = Modifier.fillMaxSize(),
            paddingValues = paddingValuesState.value
        )
    }
