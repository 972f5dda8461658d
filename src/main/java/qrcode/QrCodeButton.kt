/*
 * Draws a full-width rounded bar in the app's primary colours that fades in and out with visible
 * and calls onClick when tapped.
 */
package qrcode

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import theme.LocalAppTypography

/** The in-app message bar over the app's content: shows [text] while [visible]; a tap calls [onClick]. */
@Composable
fun QrCodeButton(visible: Boolean, text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    AnimatedVisibility(visible = visible, modifier = modifier, enter = fadeIn(), exit = fadeOut()) {
        // Clip comes before background and clickable, so the fill and the tap ripple keep the 12
        // dp corners. Padding comes last and sits inside the clickable, so the margin around the
        // text also takes taps.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(LocalAppColors.current.primary)
                .clickable(onClick = onClick)
                .padding(16.dp),
            color = LocalAppColors.current.onPrimary,
            style = LocalAppTypography.current.body,
        )
    }
}
