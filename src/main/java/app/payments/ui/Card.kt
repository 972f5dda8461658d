package app.payments.ui

import app.payments.model.CardModel
import app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import theme.LocalAppTypography

@Composable
fun CardItem(
    card: CardModel.EmvCardEntry,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    cornerRadius: Float = 20f
) {
    // Both the icon and the fallback label come from the vendor.
    val vendor = card.brand
    CardFace(
        vendorIcon = painterResource(vendor.iconRes),
        // Falls back to the vendor name when the card has no label of its own
        label = if (card.label.isBlank()) stringResource(vendor.labelRes) else card.label,
        cardNumber = card.number,
        expiryDate = card.expiry,
        background = LocalAppColors.current.cardBackground,
        textColor = LocalAppColors.current.cardContent,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        cornerRadius = cornerRadius
    )
}

/**
 * Draws a card like the ones used in physical
 * payment methods.
 *
 * @param vendorIcon Vendor logo icon
 * @param label Card label
 * @param cardNumber Card number string, pre-formatted
 * @param expiryDate Validity date string, pre-formatted
 * @param background Card background colour
 * @param textColor Card text colour
 * @param onClick Triggered when the card is clicked
 * @param modifier Applied to the root container
 * @param enabled Whether to be clickable
 * @param cornerRadius Card corner rounding
 */
@Composable
fun CardFace(
    vendorIcon: Painter,
    label: String,
    cardNumber: String,
    expiryDate: String,
    background: Color,
    textColor: Color,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    cornerRadius: Float
) {
    // The caller's modifier goes first, so its constraints win. Under cardModifier's exact width
    // and height, the fixed 200x150dp size is coerced to those values. It only applies when the
    // constraints are open.
    Box(
        modifier = modifier
            .size(200.dp, 150.dp)
            .background(
                background,
                RoundedCornerShape(cornerRadius.dp)
            )
            .border(
                1.5.dp,
                LocalAppColors.current.outline,
                RoundedCornerShape(cornerRadius.dp)
            )
            .clip(RoundedCornerShape(cornerRadius.dp))
            .clickable(enabled = enabled, onClick = onClick)
    ) {
        // The 20dp padding insets all four corner-anchored children equally from the card edge.
        Box(
            modifier = Modifier.fillMaxSize().padding(20.dp)
        ) {
            Text(
                label,
                modifier = Modifier.align(Alignment.TopStart),
                color = textColor,
                style = LocalAppTypography.current.label
            )
            Text(
                cardNumber,
                modifier = Modifier.align(Alignment.CenterStart),
                color = textColor,
                style = LocalAppTypography.current.body
            )
            // pci_validity is a format string that takes expiryDate as its argument.
            Text(
                stringResource(R.string.pci_validity, expiryDate),
                modifier = Modifier.align(Alignment.BottomStart),
                color = textColor,
                style = LocalAppTypography.current.caption
            )
            // The icon shares the bottom row with the validity text, at the opposite end.
            Image(
                vendorIcon,
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd)
            )
        }
    }
}

/**
 * Card modifier filling the available width, with a height
 * of [fraction] times the maximum width.
 */
fun BoxWithConstraintsScope.cardModifier(fraction: Float): Modifier =
    Modifier.fillMaxWidth().height(maxWidth * fraction)
