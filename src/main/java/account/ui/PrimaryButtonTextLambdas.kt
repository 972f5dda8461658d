/*
 * Supplies a primary button's content: one text showing the delete label, with no style set here.
 */
package account.ui

import se.q8.mobileapp.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object PrimaryButtonTextLambdas {

    public val textLambda: @Composable RowScope.() -> Unit = {
        androidx.compose.material.Text(
            text = androidx.compose.ui.res.stringResource(R.string.lbl_delete)
        )
    }
}
