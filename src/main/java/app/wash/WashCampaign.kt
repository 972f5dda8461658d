package app.wash

import ui.UiText

/**
 * A campaign on a wash offer: its text and the campaign price.
 */
data class WashCampaign(
    val description: UiText,
    val newPriceValue: Double,
    val newPriceCurrency: String
)
