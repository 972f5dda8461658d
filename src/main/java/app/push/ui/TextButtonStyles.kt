/*
 * Holds a composable label with a RowScope receiver, suited to a button's content slot, that shows
 * the exit_button string.
 */
package app.push.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.q8.mobileapp.R

internal
object TextButtonStyles {

    val textStyle: (@Composable RowScope.() -> Unit) = {
        Text(stringResource(R.string.exit_button))
    }
}
