/*
 * Backs payment methods with an HTTP API, plus shared preferences for a per-card biometry value.
 * Two signals tie the methods together. version is a state flow that observePaymentMethods turns
 * into a fresh fetch of active cards on each change. lock is a SignalFlow emitted after delete,
 * update and convert. Biometry writes and convert bump version so observers refetch, and HTTP
 * failures are logged and rethrown.
 */
package app.payments.repository

import logging.AppLog
import app.payments.api.PaymentMethodsApi
import app.payments.mapping.toPaymentMethod
import app.payments.model.CardGroup
import app.payments.model.CardModel
import app.payments.model.CardSource
import app.payments.model.CardUpdate
import app.signal.SignalFlow
import app.storage.PrefsStorage
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import retrofit2.HttpException
import se.q8.mobileapp.features.payments.data.network.CardUpdateRequest
import se.q8.mobileapp.features.payments.data.network.RegisterFleetCardRequest
import kotlin.reflect.KClass

/** Reference implementation for [PaymentMethodsRepository]. */
class PaymentMethodsRepositoryImpl(
    private val api: PaymentMethodsApi,
    private val preferences: PrefsStorage,
) : PaymentMethodsRepository {
    private val lock = SignalFlow()
    /**
     * Only its changes matter: MutableStateFlow ignores equal values, so each increment (1 to 2,
     * then 2 to 3) is what wakes observePaymentMethods.
     */
    private val version = MutableStateFlow(1)

    override suspend fun getPaymentMethod(cardId: String): CardModel? {
        val response = api.getPaymentMethod(cardId)
        if (!response.raw().isSuccessful) {
            // A 404 means no such card and returns null; any other failed status is logged and
            // rethrown as HttpException.
            if (response.raw().code == 404) return null
            AppLog.error("Failed to getPaymentMethod for cardId: %s", cardId)
            throw HttpException(response)
        }
        return response.body()?.toPaymentMethod()
    }

    override suspend fun deleteCard(cardId: String) {
        try {
            api.deletePaymentMethod(cardId)
            // Runs only after the API call returned without throwing; null biometry removes the
            // stored entry and also bumps version.
            updateBiometry(cardId, null)
            lock.emit()
        } catch (exception: HttpException) {
            AppLog.e(exception, "Failed to deleteCard")
            throw exception
        }
    }

    override suspend fun updateCard(cardId: String, card: CardUpdate) {
        try {
            api.updatePaymentMethod(cardId, CardUpdateRequest(card.name.trim().toString()))
            lock.emit()
        } catch (exception: HttpException) {
            AppLog.e(exception, "Failed to updateCard")
            throw exception
        }
    }

    override fun getLock(): SignalFlow = lock

    /**
     * Reads the string stored under pm_biometry_<cardId> and decodes it with the object mapper; a
     * missing key gives null.
     */
    override fun getBiometry(cardId: String): CardGroup? =
        preferences.sharedPreferences.getString("pm_biometry_$cardId", null)
            ?.let { CardGroup(cardId, preferences.objectMapper.readValue(it, String::class.java)) }

    override fun refreshBiometry(group: CardGroup) {
        updateBiometry(group.cardId, group.pin)
    }

    /**
     * version always holds a value, so collecting fetches at once and again on each change.
     * mapLatest cancels a fetch still running when a newer version arrives. Any error ends the
     * flow after emitting one empty list.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observePaymentMethods(): Flow<List<CardModel>> = version
        .mapLatest { getActivePaymentMethods(emptyList()) }
        .catch { emit(emptyList()) }

    override suspend fun registerFleetCard(source: CardSource, pin: String) {
        // Create the fleet card
        try {
            val card = api.registerFleetCard(
                RegisterFleetCardRequest(
                    source.paymentToken,
                    pin,
                ),
            )

            // If biometry state was determined for the card, update the stored biometry.
            if (source.biometryDetermined) {
                updateBiometry(cardId = card.id, biometry = source.cvv)
            }
        } catch (exception: HttpException) {
            AppLog.e(exception, "Failed to registerFleetCard")
            throw exception
        }
    }

    override suspend fun getActivePaymentMethods(excluding: List<KClass<out CardModel>>): List<CardModel> {
        try {
            // Drops null mappings, CardModel.Unknown and any card whose exact class is in
            // excluding; subclasses of an excluded class stay, since the match uses it::class.
            return api.getActivePaymentMethods()
                .mapNotNull { it.toPaymentMethod() }
                .filterNot { it is CardModel.Unknown }
                .filterNot { excluding.contains(it::class) }
        } catch (exception: HttpException) {
            AppLog.e(exception, "Failed to getActivePaymentMethods")
            throw exception
        }
    }

    override suspend fun convert() {
        version.update { it + 1 }
        lock.emit()
    }

    private fun updateBiometry(cardId: String, biometry: String?) {
        // Null or blank biometry removes the key with a synchronous commit instead of saving it.
        if (biometry.isNullOrBlank()) {
            val key = "pm_biometry_$cardId"
            preferences.sharedPreferences.edit().remove(key).commit()
        } else {
            preferences.save(biometry, "pm_biometry_$cardId")
        }

        version.update { it + 1 }
    }
}
