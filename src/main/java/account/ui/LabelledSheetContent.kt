/*
 * Builds the content for a bottom sheet that shows the email update screen. It returns a
 * composable ColumnScope extension that receives the sheet's navigation back stack entry and lays
 * out EmailUpdateScreen at full width, with the sheet background and shape.
 */
package account.ui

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
import androidx.compose.foundation.background
import app.di2.requireViewModelStoreOwner
import app.qrcode.BottomSheetShape
import org.koin.androidx.compose.koinViewModel
import theme.LocalAppColors

/**
 * The padding arrives as State and is read inside the lambda, so a change recomposes the sheet.
 * The height is the screen height minus 48 dp, so an 800 dp screen gives a 752 dp sheet.
 */
internal fun LabelledSheetContent(
    bottomSheetPadding: State<PaddingValues>,
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val configuration = LocalConfiguration.current
    EmailUpdateScreen(
        Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.background, BottomSheetShape)
            .height((configuration.screenHeightDp - 48).dp),
        bottomSheetPadding.value,
        navBackStackEntry,
        // The activity's: it outlives the sheet and the navigation that a re-authentication's sign-in
        // starts again, so that its retry saves the typed email.
        koinViewModel(viewModelStoreOwner = requireViewModelStoreOwner()),
    )
}
