/*
 * Builds the content for a bottom sheet that shows EditNameScreen. It uses the same full width,
 * background, shape and height (screen height minus 48 dp) as the email sheet.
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

/**
 * Unlike the email sheet, this ignores its NavBackStackEntry argument and passes only the modifier
 * and the current padding.
 */
internal fun PlainSheetContent(
    bottomSheetPadding: State<PaddingValues>,
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    val configuration = LocalConfiguration.current
    EditNameScreen(
        Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.background, BottomSheetShape)
            .height((configuration.screenHeightDp - 48).dp),
        bottomSheetPadding.value,
    )
}
