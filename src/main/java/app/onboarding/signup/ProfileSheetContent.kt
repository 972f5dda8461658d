/*
 * Composes ProfileSheetScreen as bottom-sheet content, at full width, with padding read from a
 * Compose State held by the instance.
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
import app.onboarding.profile.ProfileSheetScreen
import app.qrcode.loadingModifier

/**
 * Implementing the composable ColumnScope extension function type lets an instance be passed
 * wherever such sheet content is expected; the receiver arrives as bottomSheet.
 */
class ProfileSheetContent(
    private val profileSheetPadding: State<PaddingValues>,
) : @Composable ColumnScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        bottomSheet: ColumnScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        val configuration = LocalConfiguration.current
        // Height is the screen height minus 48 dp, so an 800 dp screen gives 752 dp; reading
        // profileSheetPadding.value here recomposes on padding changes.
        ProfileSheetScreen(
            Modifier
                .loadingModifier()
                .fillMaxWidth()
                .height((configuration.screenHeightDp - 48).dp),
            profileSheetPadding.value,
            navBackStackEntry,
            null
        )
    }
}
