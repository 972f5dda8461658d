package app.wash

/**
 * A wash product offered at a station; [productId] and [stationId] address it in the wash API.
 */
data class WashProduct(
    val productId: Long,
    val stationId: Long,
    val name: String,
    val price: Double,
    val currency: String,
    val type: SubscriptionPlan?,
    val description: String,
    val campaign: WashCampaign?
)
