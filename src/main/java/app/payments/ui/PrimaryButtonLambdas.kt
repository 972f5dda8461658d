/*
 * Holds a primary button's content lambda, which draws payment_method_continue as Text in Text's
 * default style.
 */
package app.payments.ui

import app.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object PrimaryButtonLambdas {

  val primaryButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.payment_method_continue))
  }
}
