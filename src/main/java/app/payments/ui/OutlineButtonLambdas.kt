/*
 * Holds content lambdas for two buttons in a RowScope; each draws one Text with a string resource,
 * payment_method_manage_cards or payment_method_add_new_card, in the button style from
 * AppTypography.current.
 */
package app.payments.ui

import theme.AppTypography

import app.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object OutlineButtonLambdas {

  val outlineButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.payment_method_manage_cards),
        style = AppTypography.current.button,
    )
  }

  val iconPrimaryButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.payment_method_add_new_card),
        style = AppTypography.current.button,
    )
  }
}
