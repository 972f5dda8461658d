/*
 * Provides the small composables used to build a wash campaign sheet: an icon badge, rounded text
 * and label shapes, a clickable row with a loading indicator, an underlined text action, a
 * campaign banner and a header image. Colors and text styles come from the app theme composition
 * locals, so each piece follows the current theme.
 */
package wash.presentation

import androidx.compose.ui.text.style.TextDecoration
import se.q8.mobileapp.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.qrcode.LoadingIndicator
import app.wash.WashCampaign
import text.format
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * Draws the 24 dp wash icon centred on a circle filled with the theme background color, tinted
 * with the theme icon tint.
 */
@Composable
fun SheetIcon(modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    Box(
        modifier = modifier
            .size(24.dp)
            .background(color = colors.background, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.wash_fill_24),
            contentDescription = null,
            tint = colors.iconTint
        )
    }
}

/**
 * Rounds three corners at 16 dp and leaves the top-start corner square. Unless the caller
 * overrides them, it uses the theme card background and white text.
 */
@Composable
fun SheetText(
    text: String, modifier: Modifier = Modifier,
    backgroundColor: Color = LocalAppColors.current.cardBackground,
    textColor: Color = Color.White
) {
    Box(
        modifier = modifier.background(
            backgroundColor,
            shape = RoundedCornerShape(topStart = 16.dp, bottomEnd = 16.dp, bottomStart = 16.dp)
        )
    ) {
        Text(
            text = text,
            style = LocalAppTypography.current.body,
            color = textColor,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}

/**
 * The topPadding value is applied as start padding on the text, so it sets the horizontal gap
 * after the loading indicator. It is 12 dp by default.
 */
@Composable
fun SheetButton(
    modifier: Modifier = Modifier,
    topPadding: Dp = 12.dp,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .clip(CircleShape)
            .clickable { onClick() }
    ) {
        LoadingIndicator()
        Text(
            text = stringResource(R.string.action_view_locations),
            style = LocalAppTypography.current.button,
            modifier = Modifier.padding(start = topPadding)
        )
    }
}

/**
 * The backgroundColor parameter has no default, so every caller must choose the label color. Only
 * the top-start and bottom-end corners are rounded.
 */
@Composable
fun SheetLabel(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    textColor: Color = Color.White
) {
    // Padding is applied before background, so the 32 dp end space stays outside the colored
    // shape.
    Box(
        modifier = modifier
            .padding(end = 32.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(topStart = 16.dp, bottomEnd = 16.dp)
            )
    ) {
        Text(
            text = text,
            style = LocalAppTypography.current.label,
            color = textColor,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}

@Composable
fun SheetActionButton(onClick: () -> Unit) {
    // The top padding is applied before clickable, so the 32 dp gap above the text does not
    // respond to taps. The full width below that gap does.
    Text(
        text = stringResource(R.string.campaign_redeem_later),
        style = LocalAppTypography.current.button,
        color = LocalAppColors.current.actionText,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp)
            .clickable { onClick() }
    )
}

/**
 * Passes the formatted campaign description to SheetText with its default colors, forwarding the
 * caller's modifier.
 */
@Composable
fun CampaignBanner(campaign: WashCampaign, modifier: Modifier = Modifier) {
    SheetText(campaign.description.format(), modifier)
}

@Composable
fun SheetImage() {
    // Background is applied before padding, so the colored area also covers the 16 dp above and
    // below the image. The block is therefore 160 dp tall: 128 dp of image plus 32 dp of padding.
    Box(
        modifier = Modifier
            .background(
                color = LocalAppColors.current.imageBackground,
                shape = RectangleShape
            )
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // ContentScale.Fit scales the drawable to fit within the 128 dp height while keeping its
        // aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.wash_fill_128),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier.height(128.dp),
        )
    }
}
