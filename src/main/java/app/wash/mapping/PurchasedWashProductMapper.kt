/*
 * Converts a network wash purchase entity into the PurchasedWashProduct model. The type string
 * picks the subscription plan, and an unknown type is logged and then stops the mapping with an
 * IllegalStateException. Counts, license plate, dates and status come from whichever of the
 * single-wash and subscription parts are present, with empty strings, zero, null or UNKNOWN as
 * fallbacks.
 */
package app.wash.mapping

import app.ui2.formatInstant
import app.wash.PurchasedWashProduct
import app.wash.SubscriptionPlan
import logging.AppLog
import se.q8.mobileapp.features.wash.network.PurchasedWashProductEntity
import java.util.Locale

fun PurchasedWashProductEntity.toPurchasedWashProduct(): PurchasedWashProduct {
    // Uppercasing with Locale.ROOT makes the match case-insensitive on every device locale, so
    // "subscription" maps to MONTHLY_SUBSCRIPTION.
    val plan: SubscriptionPlan? = when(this.type.uppercase(Locale.ROOT)) {
        "SINGLE_WASH" -> {
            SubscriptionPlan.SINGLE
        }
        "SUBSCRIPTION" -> {
            SubscriptionPlan.MONTHLY_SUBSCRIPTION
        }
        else -> {
            AppLog.logger.error("Unknown wash type of %s!", this.type)
            null
        }
    }

    // Throws IllegalStateException for any type other than the two above; the null branch only
    // logs before this check.
    checkNotNull(plan) {
        "Failed to parse PurchasedWashProductEntity due to unknown type!"
    }

    // Without a subscription, usedCount is 0 and remainingCount is null; with maxUseCount 10 and
    // usedCount 3, remainingCount is 7.
    val usedCount: Int = this.subscription?.usedCount ?: 0
    val remainingUseCount: Int? = this.subscription?.maxUseCount?.minus(usedCount)

    return PurchasedWashProduct(
        id = this.id,
        cardId = this.cardId,
        transactionId = this.transactionId,
        subscriptionId = this.subscription?.id,
        productName = this.name,
        amount = this.price.value,
        currencyString = this.price.currency,
        licensePlate = this.licensePlate?.filter {
            // Keeps only letters and digits, so "ABC 123" becomes "ABC123"; a null plate becomes
            // an empty string.
            it.isLetterOrDigit()
        }.orEmpty(),
        plan = plan,
        expiryDate = this.subscription?.expiryDate?.let {
            it.formatInstant()
        }.orEmpty(),
        purchaseDate = this.date.formatInstant(),
        usedCount = usedCount,
        remainingCount = remainingUseCount,
        status = if(this.subscription?.isCancelled == true) {
            // Cancellation wins over any state the entity reports.
            PurchasedWashProduct.ProductState.CANCELLED
        } else {
            (this.singleWash?.state ?: this.subscription?.state)?.let {
                when(it) {
                    "VALID" -> {
                        PurchasedWashProduct.ProductState.ACTIVE
                    }

                    "PROCESSING" -> {
                        PurchasedWashProduct.ProductState.PROCESSING
                    }

                    "MIGRATED" -> {
                        PurchasedWashProduct.ProductState.MIGRATED
                    }

                    "RENEWAL_FAILURE" -> {
                        PurchasedWashProduct.ProductState.RENEWAL_FAILURE
                    }

                    else -> {
                        AppLog.logger.warn("Failed to parse PurchasedWashProductEntity state of %s!", it)
                        PurchasedWashProduct.ProductState.UNKNOWN
                    }
                }
            } ?: PurchasedWashProduct.ProductState.UNKNOWN.also {
                // Reached when neither part supplies a state.
                AppLog.logger.warn("Failed to parse PurchasedWashProductEntity state of %s!", null)
            }
        }
    )
}
