/*
 * Makes a lazy-list header that shows a string resource in the section title style.
 */
package app.selection

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.LocalAppTypography

fun sectionHeaderLambda(titleRes: Int): @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(titleRes),
        modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
        style = LocalAppTypography.current.sectionTitle
    )
}
