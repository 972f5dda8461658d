/*
 * Holds one shared composable row content that shows the register string as button text, kept as a
 * single lambda instance.
 */
package app.location2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.q8.mobileapp.R

object SecondaryButtonContent {

    val secondaryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.register_btn_register)) }
}
