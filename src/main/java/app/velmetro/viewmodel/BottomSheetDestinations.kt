/*
 * Holds two composable sheet bodies that navigation calls with the back stack entry: one shows the
 * fleet card payment sheet and the other shows VelmetroScreen. Both fill the width and take their
 * height from the current configuration minus 48 dp.
 */
package app.velmetro.viewmodel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.velmetro.ui.FleetCardPaymentBottomSheet
import app.velmetro.ui.VelmetroScreen
import app.ui.insets.bottomSheetPadding

object BottomSheetDestinations {

    val shortSheet: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        with(LocalConfiguration.current) {
            FleetCardPaymentBottomSheet(
                Modifier
                    .fillMaxWidth()
                    .bottomSheetPadding()
                    .height((this.screenHeightDp - 48).dp),
                it
            )
        }
    }

    val tallSheet: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        with(LocalConfiguration.current) {
            VelmetroScreen(
                Modifier
                    .fillMaxWidth()
                    .bottomSheetPadding()
                    .height((this.screenHeightDp - 48).dp),
                navBackStackEntry = it
            )
        }
    }
}
