/*
 * Runs PaymentMethodsRepositoryImpl against the backend replacement, through a real Retrofit
 * client on the app's API endpoint and a SharedPreferences-backed PrefsStorage. One test checks
 * how rows of the payment_methods table become card entries and how the list of excluded classes
 * trims the result. The other checks that a fleet card's PIN is kept for biometry only when asked
 * for, and that it is removed together with the card.
 */
package app.payments

import android.app.Application
import android.content.Context
import app.payments.api.PaymentMethodsApi
import app.payments.model.CardBrand
import app.payments.model.CardGroup
import app.payments.model.CardModel
import app.payments.model.CardSource
import app.payments.model.FleetProvider
import app.payments.model.Wallet
import app.payments.repository.PaymentMethodsRepositoryImpl
import app.storage.PrefsStorage
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import se.q8.backend.BackendRule
import se.q8.backend.json
import se.q8.mobileapp.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentMethodsRepositoryTest {
    @get:Rule
    val backendRule = BackendRule()

    private lateinit var repository: PaymentMethodsRepositoryImpl

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // The endpoint resource gets v2/ appended, so the base URL ends with the slash that
        // Retrofit requires, and Jackson decodes the backend's JSON.
        val api = Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_endpoint) + "v2/")
            .addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper()))
            .build()
            .create(PaymentMethodsApi::class.java)
        val prefs = PrefsStorage(context.getSharedPreferences("cards", Context.MODE_PRIVATE), jacksonObjectMapper())
        repository = PaymentMethodsRepositoryImpl(api, prefs)
    }

    /**
     * Parses a JSON literal into a mutable ObjectNode so it can be appended to a backend table as
     * a row.
     */
    private fun row(text: String) = json.readTree(text) as ObjectNode

    @Test
    fun mapsRowsByTypeAndProviderNameAndDropsTheOnesItCannotMap() = runBlocking {
        // Of these four rows only the one typed Apple_Pay shows up in the result: the Laser debit
        // card, the EMV_DEBIT row without data and the PayPal row are all absent from the expected
        // list.
        backendRule.backend.state.table("payment_methods") += listOf(
            row("""{"id":"laser","type":"emv_debit","provider":"Laser","data":{"cardNumber":"1","expiry":"1"}}"""),
            row("""{"id":"no-data","type":"EMV_DEBIT","provider":"Dankort"}"""),
            row("""{"id":"paypal","type":"paypal","provider":"PayPal"}"""),
            row("""{"id":"wallet","type":"Apple_Pay","provider":""}"""),
        )

        val methods = repository.getActivePaymentMethods(emptyList())

        // card-visa and card-fleet are not inserted here, so they come from the backend's seeded
        // rows, and they come ahead of the new wallet entry.
        assertEquals(
            listOf(
                CardModel.EmvCardEntry("card-visa", "**** **** **** 4242", "08/29", "Everyday card", CardBrand.VISA, "token-visa", "tx-visa"),
                CardModel.FleetCardEntry(
                    "card-fleet", "**** 5678", "11/28", "", FleetProvider.DIESEL_PLUS, "",
                    mileageRequired = true, vehicleNumberRequired = true, drivingLicenseRequired = false,
                ),
                CardModel.ApplePayEntry("wallet", Wallet.APPLE_PAY),
            ),
            methods,
        )
        // Passing ApplePayEntry's class leaves the wallet out and keeps the two cards in their
        // order.
        assertEquals(
            listOf("card-visa", "card-fleet"),
            repository.getActivePaymentMethods(listOf(CardModel.ApplePayEntry::class)).map { it.id },
        )
    }

    @Test
    fun aFleetCardsPinIsKeptBehindBiometryOnlyWhenAskedAndGoesWithTheCard() = runBlocking {
        // Card number 70021234567890 is expected to map to FUEL_PLUS, and with biometryDetermined
        // set the new card's id maps to a CardGroup holding the PIN 1234.
        repository.registerFleetCard(CardSource("70021234567890", "1234", biometryDetermined = true), "1234")
        // The newly registered card is taken as the last active method.
        val added = repository.getActivePaymentMethods(emptyList()).last() as CardModel.FleetCardEntry
        assertEquals(FleetProvider.FUEL_PLUS, added.brand)
        assertEquals(CardGroup(added.id, "1234"), repository.getBiometry(added.id))

        // Deleting the card also drops its stored PIN, so getBiometry then returns null.
        repository.deleteCard(added.id)
        assertNull(repository.getBiometry(added.id))

        // Registering again without biometryDetermined stores no PIN under the new card's id.
        repository.registerFleetCard(CardSource("70021234567890", "1234", biometryDetermined = false), "1234")
        assertNull(repository.getBiometry(repository.getActivePaymentMethods(emptyList()).last().id))
    }
}
