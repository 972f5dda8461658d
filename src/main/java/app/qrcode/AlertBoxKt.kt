package app.qrcode

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.LocalAppColors as LocalColors
import theme.LocalAppTypography as LocalTypography

/**
 * Card with an icon and a message. The icon's tint is always numberText, even when textColor is
 * changed.
 */
@Composable
fun AlertBox(
  text: AnnotatedString,
  modifier: Modifier = Modifier,
  @DrawableRes iconRes: Int = R.drawable.info_icon,
  textColor: Color = LocalColors.current.numberText,
  backgroundColor: Color = LocalColors.current.divider) =
    DialogContent(
        modifier,
        backgroundColor,
        false) {
          Row(
              modifier = Modifier.fillMaxWidth(),
              horizontalArrangement = Arrangement.spacedBy(8.dp),
              verticalAlignment = Alignment.Top) {
                // The null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    tint = LocalColors.current.numberText)
                // Because the row aligns to Top, the 1dp top padding shifts the text slightly down
                // against the icon's top edge.
                Text(
                    text = text,
                    modifier = Modifier.padding(top = 1.dp),
                    color = textColor,
                    style = LocalTypography.current.body)
              }
        }
