/*
 * Shows a voucher in a bottom sheet built with Compose. VoucherBottomSheetScreen reads the voucher
 * from a VoucherViewModel and passes it, with the view model's close and how-it-works handlers, to
 * VoucherBottomSheet. That sheet stacks a scrolling column holding VoucherCard and a caption, then
 * overlays ActionButtons pinned to the bottom. The sheet's bottom padding is added both to that
 * overlay and to a spacer at the end of the scroll content, so the last content can scroll clear
 * of the buttons. The card shows a help link only for FREE_PRODUCT vouchers.
 */
package app.vouchers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Badge
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.R
import app.ui2.BrightnessControl as MaxScreenBrightness
import text.format
import app.vouchers.VoucherComponents.VoucherTypeIcon
import navigation.viewModelStoreOwner
import app.product.Voucher
import app.product.VoucherType
import app.product.titleRes
import app.qrcode.BottomSheetShape
import app.qrcode.DashedDivider
import app.qrcode.OmniPrimaryButton
import app.qrcode.QrCodeView
import app.shape.CornerRoundedShape
import modifiers.dropShadow
import theme.AppColors
import theme.AppTypography
import org.koin.androidx.compose.koinViewModel

/**
 * Draws a 24dp circular badge in the accent colour with a forward arrow; ClickableHelpText uses it
 * as the marker in front of its label.
 */
@Composable
fun LinkBadge() {
    Badge(
        modifier = Modifier
            .size(24.dp)
            .clip(CircleShape),
        backgroundColor = AppColors.current.accent,
    ) {
        // A null contentDescription marks the arrow as decorative, so only the label beside it
        // gives the link meaning.
        Icon(imageVector = Icons.Default.ArrowForward, contentDescription = null)
    }
}

/**
 * Stacks a gradient-backed close button above a solid filler; the caller positions the whole block
 * through modifier.
 */
@Composable
fun ActionButtons(onClick: () -> Unit, modifier: Modifier, sheetPadding: PaddingValues) {
    Column(modifier = modifier) {
        // Fades the scrolling content out behind the button
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Transparent,
                        0.6f to AppColors.current.background,
                    )
                )
        ) {
            // The inner column is 44dp of spacer plus a 56dp button, 100dp in all, so the gradient
            // is fully opaque from 60dp down, 16dp into the button.
            Spacer(Modifier.height(44.dp))
            OmniPrimaryButton(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = 32.dp),
            ) {
                // The button holds only a close icon with no description and no text label.
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        // Solid filler under the button: the sheet's bottom padding plus 40dp, so a 24dp inset
        // gives 64dp. It hides content that scrolls beneath the button.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(sheetPadding.calculateBottomPadding() + 40.dp)
                .background(AppColors.current.background)
        )
    }
}

@Composable
fun ClickableHelpText(onClick: () -> Unit) {
    // The clickable modifier sits on the row, so both the badge and the label respond to taps.
    Row(
        modifier = Modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LinkBadge()
        Text(
            text = stringResource(R.string.kop_see_how_it_works),
            modifier = Modifier.padding(start = 12.dp),
            style = AppTypography.current.body,
        )
    }
}

/**
 * The view model comes from Koin by default, using a store owner obtained from navBackStackEntry.
 * When the voucher is null the function returns at once and draws nothing.
 */
@Composable
fun VoucherBottomSheetScreen(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier,
    sheetPadding: PaddingValues,
    viewModel: VoucherViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry))
) {
    // Nothing to show until a voucher is available
    val voucher = viewModel.voucher.value ?: return
    // The how-it-works handler is passed in the onSeeProductsClick slot, which ends up on the help
    // link inside VoucherCard.
    VoucherBottomSheet(
        voucher,
        viewModel::closeBottomSheet,
        viewModel::showHowItWorksBottomSheet,
        modifier,
        sheetPadding
    )
}

/**
 * With no modifier or padding given, the sheet uses a plain Modifier and zero padding, so the
 * bottom spacer and filler shrink to their fixed parts.
 */
@Composable
fun VoucherBottomSheet(
    voucher: Voucher,
    onCloseClick: () -> Unit,
    onSeeProductsClick: () -> Unit,
    modifier: Modifier = Modifier,
    sheetPadding: PaddingValues = PaddingValues(0.dp)
) {
    // Remembered so the scroll position survives recomposition of the sheet.
    val scrollState = rememberScrollState()
    // BrightnessControl, imported under an alias, is called on each composition of the sheet.
    MaxScreenBrightness()
    Surface(
        modifier = modifier,
        shape = BottomSheetShape,
        color = AppColors.current.surface,
    ) {
        // A Box lets ActionButtons be drawn over the scrolling column instead of below it.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
            ) {
                VoucherCard(
                    voucher,
                    onSeeProductsClick,
                    Modifier
                        .padding(top = 24.dp)
                        .padding(horizontal = 16.dp)
                        .dropShadow()
                )
                Text(
                    modifier = Modifier.padding(top = 24.dp, start = 32.dp, end = 32.dp),
                    text = stringResource(R.string.kop_mobile_voucher),
                    style = AppTypography.current.bodySmall,
                    color = AppColors.current.textSecondary,
                    textAlign = TextAlign.Start,
                )
                Spacer(Modifier.weight(1f))
                // Leaves room for the action buttons drawn on top of the content
                Spacer(Modifier.height(sheetPadding.calculateBottomPadding() + 140.dp))
            }
            // The overlay is 44 + 56 + 40 = 140dp plus the bottom padding. This matches the 140dp
            // plus bottom padding spacer at the end of the column, so the last content can scroll
            // clear of the buttons.
            ActionButtons(onCloseClick, Modifier.align(Alignment.BottomCenter), sheetPadding)
        }
    }
}

/**
 * Builds the card from two stacked sections. Their outer corners are rounded to 40dp, and a 12dp
 * CornerRoundedShape clip is applied on the side where each section meets the other.
 */
@Composable
fun VoucherCard(voucher: Voucher, onSeeProductsClick: () -> Unit, modifier: Modifier) {
    val voucherType = voucher.type
    Column(modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp))
                .clip(CornerRoundedShape(bottomEnd = 12.dp))
                .background(AppColors.current.background)
                .padding(horizontal = 24.dp, vertical = 32.dp)
        ) {
            // The icon and the title both come from voucher.type, so the header always matches the
            // voucher's type.
            VoucherTypeIcon(voucherType)
            Column(modifier = Modifier.padding(start = 24.dp)) {
                Text(
                    text = stringResource(voucherType.titleRes()),
                    style = AppTypography.current.title,
                )
                Text(
                    text = voucher.name,
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = AppTypography.current.headline
                )
                // A null expiryNotice becomes an empty string, so the line stays in place but is
                // blank. The text is in the warning colour only when expiresSoon is true.
                Text(
                    text = voucher.expiryNotice?.format().orEmpty(),
                    color = if (voucher.expiresSoon) AppColors.current.warning else AppColors.current.textSecondary,
                    style = AppTypography.current.bodySmall
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(bottomEnd = 40.dp, bottomStart = 40.dp))
                .clip(CornerRoundedShape(topStart = 12.dp))
                .background(AppColors.current.background)
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 1dp divider, inset 2dp at each side and shifted down 0.5dp, marks where the two
            // sections meet.
            DashedDivider.drawDashedDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(horizontal = 2.dp)
                    .offset(y = 0.5.dp)
            )
            Spacer(Modifier.height(24.dp))
            // The QR code gets 16dp padding and is capped at 332dp in both width and height.
            QrCodeView(
                voucher.qrCode,
                Modifier
                    .padding(16.dp)
                    .sizeIn(maxWidth = 332.dp, maxHeight = 332.dp)
            )
            Text(
                text = stringResource(R.string.kop_show_this_at_vending_machine),
                modifier = Modifier.padding(bottom = 24.dp),
                style = AppTypography.current.subtitle,
                color = AppColors.current.textPrimary,
                textAlign = TextAlign.Center
            )
            // The description is shown only when it is non-null; otherwise no space is reserved
            // for it.
            voucher.description?.let { description ->
                Text(
                    text = description,
                    modifier = Modifier.padding(bottom = 24.dp),
                    color = AppColors.current.textPrimary,
                    style = AppTypography.current.bodySmall
                )
            }
            // Only FREE_PRODUCT vouchers get the help link; every other type adds nothing below
            // the description.
            when (voucherType) {
                VoucherType.FREE_PRODUCT -> {
                    ClickableHelpText(onSeeProductsClick)
                }

                else -> {

                }
            }
        }
    }
}
