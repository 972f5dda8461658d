/*
 * Converts a network wash product entity into the WashProduct model, with the caller supplying the
 * car id and the plan. An optional campaign becomes a WashCampaign whose text is chosen by the
 * rounded discount percent; any rejected campaign is logged and the product is returned without
 * one.
 */
package app.wash.mapping

import app.wash.SubscriptionPlan
import app.wash.WashCampaign
import app.wash.WashProduct
import logging.AppLog
import se.q8.mobileapp.R
import se.q8.mobileapp.features.wash.network.WashCampaignEntity
import se.q8.mobileapp.features.wash.network.WashProductEntity
import ui.UiText
import kotlin.math.roundToInt

/**
 * Maps a [WashProductEntity] into the corresponding [WashProduct].
 *
 * A campaign is only kept if it is of the first-month type and its discount lies in the 1-100% range.
 * */
fun WashProductEntity.toWashProduct(
    carId: Long,
    plan: SubscriptionPlan?
): WashProduct {
    val id: Long = this.id
    val name: String = this.name
    val currency: String = this.price.currency
    // Turns literal backslash-n sequences into real line breaks; a null description becomes an
    // empty string.
    val description: String = this.description?.replace("\\n", "\n").orEmpty()

    val monetaryValue: Double = this.price.value

    val campaign: WashCampaign? = this.campaign?.let { nonNullEntity: WashCampaignEntity ->
        when {
            "FIRST_MONTH".equals(nonNullEntity.type, ignoreCase = true) -> {
                // The discount is a fraction: 0.25 gives 25, while 0.004 rounds to 0 and is
                // rejected below.
                val percent: Int = (nonNullEntity.discount * 100).roundToInt()


                when {
                    // A discount of 1.2 gives 120, outside the range, so no campaign is produced.
                    percent < 1 || 100 < percent -> {
                        AppLog.logger.warn(
                            "Invalid discount value of %s - cannot convert to 1-100%% range!",
                            nonNullEntity.discount
                        )

                        null
                    }

                    // A full discount uses the free-first-month text, which takes no percent
                    // argument.
                    percent == 100 -> {
                        WashCampaign(
                            description = UiText.ResourceText(
                                resourceId = R.string.washCampaignFirstMonthFreeText
                            ),
                            newPriceValue = nonNullEntity.price.value,
                            newPriceCurrency = nonNullEntity.price.currency
                        )
                    }

                    else -> {
                        // A partial discount passes the percent as a format argument, for example
                        // 25.
                        WashCampaign(
                            description = UiText.ResourceText(
                                resourceId = R.string.washCampaignFirstMonthCutText,
                                percent
                            ),
                            newPriceValue = nonNullEntity.price.value,
                            newPriceCurrency = nonNullEntity.price.currency
                        )
                    }
                }
            }

            else -> {
                // Any type other than FIRST_MONTH, compared ignoring case, is dropped here.
                AppLog.logger.warn("Unknown campaign type: %s - ignoring!", nonNullEntity.type)

                null
            }
        }
    }

    // carId is stored as stationId, and the possibly null plan is passed through as type.
    return WashProduct(
        productId = id,
        stationId = carId,
        name = name,
        price = monetaryValue,
        currency = currency,
        type = plan,
        description = description,
        campaign = campaign
    )
}
