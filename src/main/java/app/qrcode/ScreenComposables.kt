package app.qrcode

import androidx.compose.material.Text
import app.ui.lazy.StringResources
import theme.AppTypographyKey

/**
 * Composable singletons for the screen.
 */
internal object ScreenComposables {

    /** Title label composable. */
    val titleContent: @androidx.compose.runtime.Composable () -> Unit = {
        Text(
            text = StringResources.get(R.string.scanner_screen_title),
            style = AppTypographyKey.current.screenTitle
        )
    }
}
