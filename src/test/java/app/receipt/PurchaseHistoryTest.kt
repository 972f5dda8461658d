/*
 * Calls PurchaseHistoryApi against the backend replacement with a bearer token that the backend
 * knows for account a-1001. ProductCatalog turns the API's purchases into Purchase values. The
 * test adds one purchase to the seeded ones and checks the order, the mapped types and a station
 * id, then fetches one receipt as PDF bytes.
 */
package app.receipt

import android.app.Application
import app.history.data.PurchaseHistoryApi
import app.purchase.Purchase
import billing.ProductCatalog
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class PurchaseHistoryTest {
    @get:Rule
    val backendRule = BackendRule()

    private val context = RuntimeEnvironment.getApplication()

    private fun api(): PurchaseHistoryApi {
        // Registers token t-1 for account a-1001 at the backend, so requests that carry it are
        // answered for that account.
        backendRule.backend.state.table("tokens") += json.createObjectNode().put("accessToken", "t-1").put("accountId", "a-1001")
        // Every request gets the header Authorization: Bearer t-1, which matches the token row
        // above.
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer t-1").build()) }
            .build()
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_endpoint) + "v2/")
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper().registerModule(JavaTimeModule())))
            .build()
            .create(PurchaseHistoryApi::class.java)
    }

    @Test
    fun listsThePurchasesNewestFirstAndFetchesAReceiptPdf() = runBlocking {
        val api = api()
        backendRule.backend.state.table("purchases") += json.createObjectNode().put("accountId", "a-1001")
            .put("transactionId", "t-new").put("cardId", "card-visa").put("currency", "SEK").put("amount", 10.0)
            .put("type", "GIFT_CARD").put("date", "2026-12-01T10:00:00Z")

        val purchases = ProductCatalog(api).execute(Unit)

        // The added purchase is the newest and comes ahead of the seeded t-5002 and t-5001, and
        // its GIFT_CARD type comes back as UNKNOWN.
        assertEquals(listOf("t-new", "t-5002", "t-5001"), purchases.map { it.transactionId })
        assertEquals(listOf(Purchase.Type.UNKNOWN, Purchase.Type.FLEET_CARD, Purchase.Type.EMV_DEBIT), purchases.map { it.type })
        assertEquals(102L, purchases[1].stationId)

        // The loader's FileProvider keeps its first test's cache root for the whole run, so the PDF is read here.
        val pdf = api.getPurchasePdf("t-5001").bytes().toString(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-1.4"))
        assertTrue(pdf.contains("Receipt t-5001 2026-11-02T07:41:00Z EMV_DEBIT 612.4 SEK"))
    }
}
