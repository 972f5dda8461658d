package app.wash

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * In-memory bus of purchase changes: a product that changed, or null when every purchased product
 * should be loaded again.
 */
class WashLocalCache {
    private val updates = MutableSharedFlow<PurchasedWashProduct?>()

    suspend fun save(product: PurchasedWashProduct?) {
        updates.emit(product)
    }

    /**
     * Suspends for as long as the caller's coroutine lives, handing each change to [onUpdate].
     */
    suspend fun collectPurchaseUpdates(onUpdate: (PurchasedWashProduct?) -> Unit) {
        updates.collect { onUpdate(it) }
    }
}
