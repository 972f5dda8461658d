package app.payments.repository

import app.payments.model.CardGroup
import app.payments.model.CardModel
import app.payments.model.CardSource
import app.payments.model.CardUpdate
import app.signal.SignalFlow
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/** Entrypoint to data pertaining to the state, creation, deletion or other changes to payment methods. */
interface PaymentMethodsRepository {
    /**
     * Returns null when the card is not found.
     */
    suspend fun getPaymentMethod(cardId: String): CardModel?
    suspend fun deleteCard(cardId: String)
    suspend fun updateCard(cardId: String, card: CardUpdate)
    /**
     * Emitted after a card is deleted or renamed, and on convert().
     */
    fun getLock(): SignalFlow
    /**
     * Cards whose exact class appears in excluding are left out.
     */
    suspend fun getActivePaymentMethods(excluding: List<KClass<out CardModel>>): List<CardModel>
    suspend fun registerFleetCard(source: CardSource, pin: String)
    fun refreshBiometry(group: CardGroup)

    /** The PIN stored behind biometry for the card; null when none is stored. */
    fun getBiometry(cardId: String): CardGroup?

    fun observePaymentMethods(): Flow<List<CardModel>>

    /** Makes observers refetch, then signals the lock. */
    suspend fun convert()
}
