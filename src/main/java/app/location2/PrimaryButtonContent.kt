/*
 * Holds one shared composable row content that shows the login string, used as the log-in button's
 * content in the sign-up sheet.
 */
package app.location2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.q8.mobileapp.R

object PrimaryButtonContent {

    val primaryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.login_btn_login)) }
}
