/*
 * Draws an alert panel by handing drawDialogContent the modifier, the background colour, a false
 * flag and contentPadding twice. Its slot holds a top-aligned row with an optional icon followed
 * by the caller's content. The content runs inside ProvideTextStyle, so any Text in it that sets
 * no style of its own gets the body style recoloured to textColor.
 */
package app.qrcode

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.q8.mobileapp.R
import theme.LocalAppColors as LocalColors
import theme.LocalAppTypography as LocalTypography

@Composable
fun AlertBox(
  modifier: Modifier = Modifier,
  backgroundColor: Color = LocalColors.current.divider,
  showIcon: Boolean = true,
  contentPadding: Dp = 16.dp,
  @DrawableRes iconRes: Int = R.drawable.info_icon,
  textColor: Color = LocalColors.current.numberText,
  content: @Composable () -> Unit) =
    drawDialogContent(
        modifier,
        backgroundColor,
        false, contentPadding, contentPadding) {
          Row(
              modifier = Modifier.fillMaxWidth(),
              horizontalArrangement = Arrangement.spacedBy(8.dp),
              verticalAlignment = Alignment.Top) {
                // The icon is always tinted numberText, whatever textColor is, so changing
                // textColor recolours only the content. With showIcon false, the row holds just
                // the content.
                if (showIcon) Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    tint = LocalColors.current.numberText)
                // Both children align to Top, so this 1dp top padding sets the content slightly
                // lower than the icon's top edge.
                Row(
                    modifier = Modifier.padding(top = 1.dp)) {
                  ProvideTextStyle(LocalTypography.current.body.copy(color = textColor), content)
                }
              }
        }
