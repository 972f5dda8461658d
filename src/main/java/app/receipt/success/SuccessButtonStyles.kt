/*
 * Holds the Row content used as the dismiss button's label: a single Text showing the no_thanks
 * string resource.
 */
package app.receipt.success

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

object SuccessButtonStyles {
    val buttonStyle: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.no_thanks),
        )
    }
}
