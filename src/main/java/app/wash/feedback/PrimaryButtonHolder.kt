/*
 * Keeps the submit button label as one shared composable lambda, so every recomposition passes the
 * same content instance.
 */
package app.wash.feedback

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.q8.mobileapp.R

internal object PrimaryButtonHolder {
	val primaryButtonContent: @Composable RowScope.() -> Unit = {
		Text(stringResource(R.string.feedback_screen_submit))
	}
}
