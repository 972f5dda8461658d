/*
 * Wraps WashApi calls and maps each answer to domain types: nearby offers split by plan, purchased
 * products, migrated products, a price quote, and products updated by cancelling or changing the
 * payment card. Each method makes one suspending call and keeps no state, so any API failure
 * reaches the caller.
 */
package app.wash

import app.wash.mapping.toPurchasedWashProduct
import app.wash.mapping.toWashProduct
import app.wash.network.WashApi
import com.google.android.gms.maps.model.LatLng
import price.FinalPrice
import se.q8.mobileapp.features.wash.network.ChangePaymentMethodRequest
import se.q8.mobileapp.features.wash.network.WashMigrationRequest

/**
 * Wash products over [WashApi], mapped to the domain models.
 */
class WashRepository(private val api: WashApi) {

    suspend fun getWashOffers(location: LatLng, brand: String): AvailableWashProducts {
        val stationOffers = api.getWashOffers(location.latitude, location.longitude, brand)
        // Every offer is tagged with the answer's one station id, so all returned products belong
        // to a single station.
        val stationId = stationOffers.stationId
        // Missing lists become empty ones. The plan comes from the list an entry sat in: an entry
        // under subscriptions is built as MONTHLY_SUBSCRIPTION.
        return AvailableWashProducts(
            singleWashes = stationOffers.offers.singleWashes.orEmpty()
                .map { it.toWashProduct(stationId, SubscriptionPlan.SINGLE) },
            monthlySubscriptions = stationOffers.offers.subscriptions.orEmpty()
                .map { it.toWashProduct(stationId, SubscriptionPlan.MONTHLY_SUBSCRIPTION) }
        )
    }

    /**
     * limit is passed through unchanged, null included.
     */
    suspend fun getPurchasedProducts(limit: Int?): List<PurchasedWashProduct> =
        api.getPurchasedProducts(limit).map { it.toPurchasedWashProduct() }

    /** Moves the washes bought in the old app for [licensePlate] to the user; answers the moved ones. */
    suspend fun migrateWashProducts(licensePlate: String): List<PurchasedWashProduct> =
        api.migrateWashProducts(WashMigrationRequest(licensePlate, null)).map { it.toPurchasedWashProduct() }

    /**
     * Quotes the price of [productId] at station [purchaseId] for [licensePlate].
     */
    suspend fun purchase(purchaseId: Long, productId: Long, licensePlate: String): FinalPrice {
        // Only the price part of the answer is kept; its value and currency become the FinalPrice.
        val price = api.getFinalPrice(purchaseId, productId, licensePlate).price
        return FinalPrice(amount = price.value, currency = price.currency)
    }

    /**
     * Both calls answer with the product as changed on the server, mapped like the purchased list.
     */
    suspend fun cancelSubscription(transactionId: String): PurchasedWashProduct =
        api.cancelWashProduct(transactionId).toPurchasedWashProduct()

    suspend fun changePaymentMethod(transactionId: String, cardId: String): PurchasedWashProduct =
        api.changePaymentMethod(transactionId, ChangePaymentMethodRequest(cardId)).toPurchasedWashProduct()
}
