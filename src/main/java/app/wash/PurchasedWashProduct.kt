package app.wash

/**
 * A wash product the user has bought: a single wash or a monthly subscription. Dates are already
 * formatted for display; [subscriptionId] is null for single washes.
 */
data class PurchasedWashProduct(
    val id: Long,
    val cardId: String,
    val transactionId: String,
    val subscriptionId: String?,
    val productName: String,
    val amount: Double,
    val currencyString: String,
    val licensePlate: String,
    val plan: SubscriptionPlan,
    val expiryDate: String,
    val purchaseDate: String,
    val usedCount: Int,
    val remainingCount: Int?,
    val status: ProductState
) {
    enum class ProductState {
        ACTIVE,
        PROCESSING,
        MIGRATED,
        RENEWAL_FAILURE,
        CANCELLED,
        UNKNOWN
    }
}
