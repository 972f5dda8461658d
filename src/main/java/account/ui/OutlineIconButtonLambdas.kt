/*
 * Provides the content for an outlined verify-account button: a shield icon in the theme's accent
 * tint, then the verify text in button typography. The icon has a null content description, so
 * only the text labels the button. Its 8dp end padding keeps it apart from the label.
 */
package account.ui

import se.q8.mobileapp.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import theme.LocalAppTypography

internal object OutlineIconButtonLambdas {

    public val iconAndTextLambda: @Composable RowScope.() -> Unit = {
        androidx.compose.material.Icon(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_shield),
            contentDescription = null,
            modifier = androidx.compose.ui.Modifier.padding(end = 8.dp),
            tint = LocalAppColors.current.iconAccent
        )
        androidx.compose.material.Text(
            text = androidx.compose.ui.res.stringResource(R.string.verify_account),
            style = LocalAppTypography.current.button
        )
    }
}
