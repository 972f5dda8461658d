/*
 * Composable pieces that lay out a wash product card and its price line. ProductCard wraps the
 * card body in a clickable box and picks the inner padding from whether the product has a
 * campaign. PriceRow stacks a header above a price line, and PriceRowWithImage puts a fixed image
 * before the header and price. Both show the regular price, end with a sheet icon and take their
 * outer modifier from the caller.
 */
package app.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.qrcode.ClickableBox
import app.wash.WashProduct
import theme.LocalAppTypography
import wash.presentation.SheetIcon

@Composable
fun ProductCard(product: WashProduct, accountStateRepresentable: Modifier, onClick: () -> Unit) {
    // With a campaign the top padding drops from 16dp to 12dp and the other sides stay at 16dp, so
    // a campaign card sits slightly higher in its box.
    val modifier = if (product.campaign == null) Modifier.padding(16.dp) else Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
    ClickableBox(accountStateRepresentable, onClick = onClick) {
        // omniCardContent returns a composable lambda, so the second pair of parentheses is what
        // draws it inside the column.
        Column { omniCardContent(product, modifier)() }
    }
}

@Composable
fun PriceRow(header: String, campaignPrice: String?, regularPrice: String, sortLabels: Modifier) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = sortLabels
    ) {
        Text(
            text = header,
            style = LocalAppTypography.current.headerStyle
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = regularPrice,
                style = LocalAppTypography.current.priceStyle
            )
            // The weighted spacer takes all width left in the row, so the price stays at the start
            // and the icon is pushed to the far end.
            Spacer(modifier = Modifier.weight(1f))
            SheetIcon()
        }
    }
}

@Composable
fun PriceRowWithImage(header: String, campaignPrice: String?, regularPrice: String, sortLabels: Modifier) {
    Row(modifier = sortLabels, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Image(
            painter = painterResource(id = 2131231176),
            contentDescription = null,
            modifier = Modifier.sizeIn(maxWidth = 75.dp, maxHeight = 55.dp)
        )
        // The text column takes the width left after the image and icon, so long headers wrap
        // instead of pushing the icon off the row.
        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.weight(1f)) {
            Text(
                text = header,
                style = LocalAppTypography.current.headerStyle
            )
            Text(
                text = regularPrice,
                style = LocalAppTypography.current.priceStyle
            )
        }
        // Aligning the icon to the bottom lines it up with the price text rather than centring it
        // like the image.
        SheetIcon(Modifier.align(Alignment.Bottom))
    }
}
