/*
 * Provides two composables. One is a clickable row clipped to CircleShape, showing a localized
 * fueling prompt and a small tinted icon. The other is a column that pairs a TopBar with a
 * PaddedBox whose width fraction follows an animated progress value. ActionBanner emits nothing
 * while it is not visible, and LabeledProgress forwards its click lambda as the top bar's back
 * action, so the caller owns both navigation and progress state.
 */
package app.velmetro.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.q8.mobileapp.R
import app.velmetro.viewmodel.TopBar
import app.qrcode.PaddedBox
import theme.LocalAppColors as AppColorsKey
import theme.LocalAppTypography as AppThemeKey

@Composable
fun ActionBanner(
    onClick: () -> Unit,
    modifier: Modifier,
    visible: Boolean = true
) {
    // Returning early emits no layout, so a hidden banner takes no space instead of leaving an
    // empty row.
    if (!visible) return
    // clip is applied before clickable, so the press indication follows the circular outline
    // rather than the row's rectangular bounds.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .clickable(enabled = true, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.approach_pump_head_to_begin_fueling),
            style = AppThemeKey.current.body,
        )
        Spacer(Modifier.width(8.dp))
        Icon(
            painter = painterResource(R.drawable.play_video_icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppColorsKey.current.iconTint,
        )
        Spacer(Modifier.width(8.dp))
    }
}

@Composable
fun LabeledProgress(progress: Float, label: String, navIcon: NavIcon?,
                    onClick: () -> Unit, modifier: Modifier = Modifier) {
    // animateFloatAsState moves from the previous value toward each new progress target, so a jump
    // from 0.2 to 0.8 is drawn through intermediate fractions instead of snapping.
    val animatedProgress by animateFloatAsState(
        targetValue = progress
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TopBar(title = label, navIcon = navIcon, modifier = Modifier.fillMaxWidth(), onBackClick = onClick)
        PaddedBox(widthFraction = animatedProgress, content = Modifier.fillMaxWidth())
    }
}
