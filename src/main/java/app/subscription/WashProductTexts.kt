package app.subscription

import app.ui2.formatPrice
import app.wash.WashCampaign
import app.wash.WashProduct
import ui.UiText

/** The offer's price as the offers list and the details show it, e.g. "299.00 SEK". */
val WashProduct.priceText: UiText get() = UiText.PlainText(formatPrice(price, currency))

fun WashProduct.priceText(): UiText = priceText

/** The campaign's price, when the offer has a campaign. */
fun WashProduct.campaignBanner(): UiText? = campaign?.let { UiText.PlainText(formatPrice(it.newPriceValue, it.newPriceCurrency)) }

/** The campaign's text, shown as the details' caption tag. */
val WashCampaign.banner: UiText get() = description

/** The offer's text under the details' plan-details label. */
val WashProduct.details: String get() = description
