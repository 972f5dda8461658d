package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.q8.mobileapp.R

// Content of the primary button on the QR code sheet.
object PrimaryButtonSingletons {

    /**
     * Created once in the object, so every caller passes the same lambda instance to the button.
     */
    val primaryButtonLambda: @Composable RowScope.() -> Unit =
        @Composable {
            Text(text = stringResource(R.string.str_welcome_button))
        }

}
