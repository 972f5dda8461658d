/*
 * Shows the payment-method bottom sheet route at full width and at a fixed height taken from the
 * screen height, forwarding the padding from the given State and the navigation back-stack entry.
 */
package carwash

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.qrcode.loadingModifier
import parking.payment.BottomSheetRoute

class ChangePaymentMethodSheetContent(private val state: State<PaddingValues>) {

    @Composable
    operator fun invoke(scope: ColumnScope, navBackStackEntry: NavBackStackEntry) {
        // The height is the screen height less 48 dp. For example, 700 dp gives 652 dp. Reading
        // state.value here ties recomposition to changes in the padding State.
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        BottomSheetRoute(
            Modifier.fillMaxWidth().loadingModifier()
                .height((screenHeightDp - 48).dp),
            state.value,
            navBackStackEntry
        )
    }
}
