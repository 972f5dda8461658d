package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import se.q8.mobileapp.R
import theme.LocalAppColors

/** A section of a list, with a divider below it unless [showDivider] is off. */
@Composable
fun OmniSection(modifier: Modifier = Modifier, showDivider: Boolean = true, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier) {
        content()
        if (showDivider) Divider(color = LocalAppColors.current.divider)
    }
}

/** The arrow at the end of a row that opens more. */
@Composable
fun ArrowIcon(tint: Color) {
    Icon(painterResource(R.drawable.ic_right_arrow), contentDescription = null, tint = tint)
}
