package app.wash.home

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The string [id], formatted with [formatArgs], in the home card's wording. */
object StringResources {
    @Composable
    fun string(@StringRes id: Int, vararg formatArgs: Any): String = stringResource(id, *formatArgs)
}
