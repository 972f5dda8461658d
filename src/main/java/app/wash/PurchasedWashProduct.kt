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
    /** The home card's texts: the name, the licence plate, and a subscription's end (null if none). */
    val title: String get() = productName
    val description: String get() = licensePlate
    val activeUntil: String? get() = expiryDate.ifEmpty { null }

    enum class ProductState {
        ACTIVE,
        PROCESSING,
        MIGRATED,
        RENEWAL_FAILURE,
        CANCELLED,
        UNKNOWN
    }
}
