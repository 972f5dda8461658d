/*
 * Holds one shared composable lambda that draws the update button's text, so callers pass a single
 * stored instance instead of building a new lambda each time.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

internal object ButtonSingletons {
    // Label shown inside the update button.
    val buttonLambda: @Composable RowScope.() -> Unit = { ButtonLabelLambda() }
}

@Composable
private fun RowScope.ButtonLabelLambda() {
    Text(text = stringResource(R.string.update_available_btn))
}
