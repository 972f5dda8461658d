/*
 * Supplies a bottom sheet content slot that draws PhoneNumberScreen on the app background in the
 * sheet shape. The insets come from the shared padding state, which is read during composition.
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
import app.qrcode.BottomSheetShape
import theme.LocalAppColors

internal class BottomSheetContentLambda(
    private val sheetContentState: State<PaddingValues>,
) {

    /**
     * The back-stack entry argument is unused. The height is the screen height minus 48dp, so an
     * 800dp screen gives 752dp.
     */
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        val configuration = LocalConfiguration.current
        PhoneNumberScreen(
            Modifier.fillMaxWidth().background(LocalAppColors.current.background, BottomSheetShape)
                .height(configuration.screenHeightDp.dp - 48.dp),
            sheetContentState.value,
        )
    }
}
