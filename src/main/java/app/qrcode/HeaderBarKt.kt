package app.qrcode

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTypographyKey
import theme.LocalAppColors

/**
 * Displays a header bar with a back button and a title whose alignment,
 * top padding and font size animate with [leadsToRoot].
 * Executes [onBackClick] on icon tap. [autoFocus] is not used by the layout.
 */
@Composable
fun HeaderBar(
    header: String,
    leadsToRoot: Boolean,
    onBackClick: () -> Unit,
    modifier: Modifier,
    autoFocus: Boolean
) {
    // Animate transition between root/child
    val transition = updateTransition(
        targetState = leadsToRoot,
        label = "inlinedHeader",
    )

    // Horizontal alignment bias animation
    val offsetAnim = transition.animateFloat(transitionSpec = DefaultInsetsFactory) { state ->
        if (state) 0f else -1f
    }

    // Top padding animation
    val paddingAnim = transition.animateDp(transitionSpec = ThemeSpacingLambda) { state ->
        if (state) 0.dp else 32.dp
    }

    // Font size animation
    val fontSizeAnim = transition.animateFloat(transitionSpec = DefaultPaddingFactory) { state ->
        if (state) {
            // When leadsToRoot is true the title is centered (bias 0) with no top padding at the
            // inlined header size. Only the number of the size is animated and then reapplied as
            // sp, so both typography sizes must be in sp.
            AppTypographyKey.current.inlinedHeader.fontSize.value
        } else {
            // When false the title sits at the start (bias -1) below 32dp of top padding at the
            // header size. Each value springs between the two states, e.g. bias -1 to 0 when
            // leadsToRoot turns true.
            AppTypographyKey.current.header.fontSize.value
        }
    }

    // Visual layout
    Box(
        modifier = modifier
    ) {
        // Back icon as button
        Icon(
            painter = painterResource(2131231012),
            contentDescription = null,
            modifier = Modifier
                .layoutId("icon")
                .clickable(
                    enabled = true,
                    onClick = onBackClick,
                ),
            tint = LocalAppColors.current.icon // Tint icon using theme-specific accent color
        )

        // Animated header title
        Text(
            text = header,
            modifier = Modifier
                .padding(top = paddingAnim.value)
                .align(BiasAlignment(offsetAnim.value, 0f)),
            fontSize = fontSizeAnim.value.sp, // Use animated value
            fontWeight = FontWeight.Bold,
            maxLines = 1,
        )
    }
}
