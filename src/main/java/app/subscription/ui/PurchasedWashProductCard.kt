/*
 * Draws a full-height card for one purchased wash product: an illustration, the product name, its
 * unit price and, when it differs, a total price caption. A divider, a label, a bullet list drawn
 * from a string array and the element given onDetailsClick follow. A flexible gap then pushes a
 * primary button and a footer link to the bottom. The card holds no state; each click lambda is
 * passed straight to its element, so the caller decides what each does.
 */
package app.subscription.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.qrcode.BottomSpacer
import app.qrcode.TextArrayList as BulletPointList
import app.qrcode.OmniPrimaryButton as FilledActionButton
import theme.LocalAppColors as AppColorsKey
import theme.AppTypographyKey
import androidx.compose.foundation.layout.fillMaxSize as fillScreen
import app.ui2.formatPriceWithSeparators
import app.ui2.formatPrice
import wash.presentation.SheetButton as SheetText

@Composable
fun PurchasedWashProductCard(
    productName: String,
    unitPrice: Double,
    currency: String,
    totalPrice: Double,
    onDetailsClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onFooterClick: () -> Unit,
    contentPadding: PaddingValues,
) {
    // fillScreen is fillMaxSize under another name; the Column must fill the height for the
    // weighted Spacer below to have room to push the button down.
    Column(
        modifier = Modifier.fillScreen().padding(contentPadding),
    ) {
        Image(
            painter = painterResource(id = R.drawable.purchase_illustration),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(top = 48.dp, bottom = 16.dp),
            contentScale = ContentScale.Fit,
        )

        ProductTitle(productName)

        // The unit price is centred by the Column's align rather than by textAlign, because this
        // Text only wraps its own content width.
        Text(
            text = formatPrice(unitPrice, currency),
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.CenterHorizontally),
            style = AppTypographyKey.current.headline,
        )
        // The caption appears only when the two Doubles differ exactly: unitPrice 10.0 with
        // totalPrice 30.0 shows it, while 10.0 with 10.0 hides it. The total is formatted by
        // formatPriceWithSeparators with a space as the first separator argument and then placed
        // into the total_price string.
        if (totalPrice != unitPrice) {
            Text(
                text = stringResource(
                    id = R.string.total_price,
                    formatPriceWithSeparators(totalPrice, currency, " ", "", ""),
                ),
                modifier = Modifier
                    .padding(top = 6.dp)
                    .align(Alignment.CenterHorizontally),
                style = AppTypographyKey.current.caption,
            )
        }

        Divider(
            modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
            color = AppColorsKey.current.divider,
        )

        Text(
            text = stringResource(id = R.string.usage_history),
            color = AppColorsKey.current.textSecondary,
            style = AppTypographyKey.current.label,
        )

        BulletPointList(R.array.purchase_info_items, Modifier.padding(top = 24.dp), 8f, true)

        SheetText(Modifier.padding(top = 24.dp, bottom = 40.dp), 8.dp, onDetailsClick)

        // Weight 1f takes all height left over inside the full-size Column, which pins the button,
        // the footer link and the bottom spacer to the lower edge; when no height is left over it
        // takes none.
        Spacer(modifier = Modifier.weight(1f))

        // The button runs onRemoveClick while showing the done string; the footer link below shows
        // the same string but runs onFooterClick.
        FilledActionButton(
            onClick = onRemoveClick,
            modifier = Modifier.fillMaxWidth().requiredHeight(56.dp),
        ) {
            Text(text = stringResource(id = R.string.done))
        }

        DoneHeading(onFooterClick)

        BottomSpacer()
    }
}

/** The product's name, centred as the price under it. */
@Composable
private fun ProductTitle(name: String) {
    Text(
        text = name,
        modifier = Modifier.fillMaxWidth(),
        style = AppTypographyKey.current.heading,
        textAlign = TextAlign.Center,
    )
}

/** The done heading under the button, a link that runs [onClick]. */
@Composable
private fun DoneHeading(onClick: () -> Unit) {
    // Because clickable comes after padding in the chain, the 24 dp gap above the text is outside
    // the tap area, while fillMaxWidth makes the full row width tappable.
    Text(
        text = stringResource(id = R.string.done),
        modifier = Modifier.fillMaxWidth().padding(top = 24.dp).clickable(onClick = onClick),
        color = AppColorsKey.current.link,
        style = AppTypographyKey.current.link,
        textAlign = TextAlign.Center,
    )
}
