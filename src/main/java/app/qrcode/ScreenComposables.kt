package app.qrcode

import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import se.q8.mobileapp.R
import theme.AppTypographyKey

/**
 * Composable singletons for the screen.
 */
internal object ScreenComposables {

    /** Title label composable. */
    val titleContent: @androidx.compose.runtime.Composable () -> Unit = {
        Text(
            text = stringResource(R.string.scanner_screen_title),
            style = AppTypographyKey.current.screenTitle
        )
    }
}
