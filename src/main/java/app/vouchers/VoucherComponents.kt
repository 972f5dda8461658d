/*
 * Draws one voucher as a clickable card. VoucherItem turns a Voucher into plain values,
 * VoucherCard lays out an icon, a vertical divider and three lines of text, and VoucherTypeIcon
 * picks a drawable by the type's ordinal. Colors and text styles are read from the composition
 * locals LocalAppColors and LocalAppTypography at each call.
 */
package app.vouchers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import text.format
import app.product.Voucher
import app.product.VoucherType
import app.product.titleRes
import app.shape.CornerRoundedShape
import theme.LocalAppColors
import theme.LocalAppTypography
import androidx.compose.material3.VerticalDivider as DividerLine
import modifiers.dropShadow

object VoucherComponents {

    @Composable
    fun VoucherItem(
        voucher: Voucher,
        onClick: () -> Unit,
        modifier: Modifier,
    ) {
        // A missing expiry notice becomes an empty string, so the third text line is still laid
        // out, just with no characters.
        val expiryNotice = voucher.expiryNotice?.format().orEmpty()
        VoucherCard(
            voucher.type,
            voucher.name,
            expiryNotice,
            voucher.expiresSoon,
            onClick,
            modifier,
        )
    }

    @Composable
    fun VoucherCard(
        type: VoucherType,
        name: String,
        expiryNotice: String,
        expiresSoon: Boolean,
        onClick: () -> Unit,
        modifier: Modifier,
    ) {
        val colors = LocalAppColors.current
        // Clipping comes before background and clickable, so both the fill and the press
        // indication are confined to the intersection of the two clip shapes.
        Box(
            modifier = modifier
                .dropShadow()
                .clip(RoundedCornerShape(20.dp))
                .clip(CornerRoundedShape(10.dp, 10.dp))
                .background(colors.cardBackground)
                .clickable(onClick = onClick),
        ) {
            // The row's padding sits inside the clipped card, and spacedBy puts 20 dp between the
            // icon, the divider and the text column.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                VoucherTypeIcon(type)
                DividerLine(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight(),
                )
                Column {
                    val typography = LocalAppTypography.current
                    Text(
                        stringResource(type.titleRes()),
                        style = typography.label,
                    )
                    Text(
                        name,
                        Modifier.padding(bottom = 4.dp),
                        style = typography.title,
                    )
                    // Vouchers that expire soon show their notice in the warning color.
                    val expiryColor = if (expiresSoon) colors.warning else colors.textSecondary
                    Text(
                        expiryNotice,
                        color = expiryColor,
                        style = typography.caption,
                    )
                }
            }
        }
    }

    @Composable
    fun VoucherTypeIcon(type: VoucherType) {
        val colors = LocalAppColors.current
        // wrapContentSize after the fixed 64 dp size centers the icon at its own size inside the
        // circle.
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape)
                .background(colors.iconBackground)
                .wrapContentSize(),
        ) {
            // The drawable follows enum declaration order, not names. Ordinals 0 and 1 share the
            // gift icon, 2 uses the fuel icon, and a type with ordinal 3 or more throws during
            // composition. Reordering or extending VoucherType therefore changes this mapping.
            val resId: Int = when (type.ordinal) {
                0, 1 -> R.drawable.ic_gift_voucher
                2 -> R.drawable.ic_fuel_voucher
                else -> throw NoWhenBranchMatchedException()
            }
            Icon(
                painter = painterResource(resId),
                contentDescription = null,
                tint = colors.iconTint,
            )
        }
    }
}
