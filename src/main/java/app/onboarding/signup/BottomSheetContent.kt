/*
 * Composes PhoneNumberScreen as bottom-sheet content when called with the sheet's column scope and
 * navigation entry, at full width, with padding taken from a Compose State held by the instance.
 */
package app.onboarding.signup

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
import app.onboarding.phone.PhoneNumberScreen
import app.qrcode.loadingModifier

class BottomSheetContent(
    private val phoneNumberPadding: State<PaddingValues>,
) {
    @Composable
    operator fun invoke(
        bottomSheet: ColumnScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        val configuration = LocalConfiguration.current
        // Height is the screen height less 48 dp, so an 800 dp screen gives 752 dp; reading
        // phoneNumberPadding.value here makes padding changes recompose the sheet.
        PhoneNumberScreen(
            Modifier
                .loadingModifier()
                .fillMaxWidth()
                .height((configuration.screenHeightDp - 48).dp),
            phoneNumberPadding.value,
            navBackStackEntry,
            null,
            null
        )
    }
}
