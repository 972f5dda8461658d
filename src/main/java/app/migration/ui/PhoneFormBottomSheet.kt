package app.migration.ui

import B.k0_2
import B.u_2
import M.j1_2
import Y1.h_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.qrcode.loadingModifier

/**
 * Fills the width only, unlike the full-size screens. Loading styling comes from loadingModifier.
 * The padding is read at composition time.
 */
fun PhoneFormBottomSheet(paddingValuesState: j1_2<k0_2>): @Composable u_2.(h_2) -> Unit =
    { navBackStackEntry ->
        MigrationPhoneForm(
            modifier = Modifier.fillMaxWidth().loadingModifier(),
            paddingValues = paddingValuesState.value
        )
    }
