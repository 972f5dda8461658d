/*
 * Holds one shared composable slot for a button row, showing the localized return-back text as its
 * label.
 */
package app.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.q8.mobileapp.R

object OmniButtonContent {
    val primaryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.return_back))
    }
}
