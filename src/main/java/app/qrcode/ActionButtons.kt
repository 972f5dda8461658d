/*
 * Draws a circular icon button and a full-width row that can hold an edit icon and that button.
 * ActionRow lays out up to two optional controls: the edit icon sits at the start, a weighted
 * spacer fills the middle, and ActionButton sits at the end. Colours default to the theme's
 * LocalAppColors values, but ActionRow passes its own tint to both controls. In ActionButton,
 * enabled only turns the drop shadow on or off. It does not turn off clicking.
 */
package app.qrcode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import modifiers.dropShadow
import se.q8.mobileapp.R
import theme.LocalAppColors

@Composable
fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 48.dp,
    iconSize: Dp = 24.dp,
    enabled: Boolean = true,
    color: Color = LocalAppColors.current.iconTint,
    backgroundColor: Color = LocalAppColors.current.buttonBackground,
) {
    // The background is painted before clip, and clip applies to the modifiers after it, so the
    // click ripple stays inside the circle. enabled is passed only to enableShadow, so the
    // clickable handler is attached whatever its value.
    Box(
        modifier = modifier
            .size(size)
            .background(color = backgroundColor, shape = CircleShape)
            .clip(CircleShape)
            .dropShadow(elevationColor = Color(0xFF33426A), alphaFactor = 0.16f, blurRadius = 64.dp, enableShadow = enabled)
            .clickable(onClick = onClick),
    ) {
        // The icon resource is fixed, so callers can change only its size and tint.
        Icon(
            painter = painterResource(id = R.drawable.ic_add_square),
            contentDescription = null,
            modifier = Modifier.size(iconSize).align(Alignment.Center),
            tint = color,
        )
    }
}

@Composable
fun ActionRow(
    primaryAction: (() -> Unit)? = null,
    secondaryAction: (() -> Unit)? = null,
    color: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Each action is optional, and a null callback leaves out its control entirely.
        if (primaryAction != null) {
            Icon(
                painter = painterResource(id = R.drawable.ic_edit),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = primaryAction).align(Alignment.CenterVertically),
                tint = color,
            )
        }

        // The weighted spacer takes all the leftover width. With both actions set, the edit icon
        // sits at the start and the button at the end. With only the button, the button still sits
        // at the end.
        Spacer(modifier = Modifier.weight(1f))

        if (secondaryAction != null) {
            // enabled = false switches off the drop shadow here, but the button still responds to
            // clicks.
            ActionButton(
                onClick = secondaryAction,
                modifier = Modifier.align(Alignment.CenterVertically),
                enabled = false,
                color = color,
            )
        }
    }
}
