/*
 * Builds a VouchersRepositoryImpl over a real Retrofit client pointed at the fake backend. It
 * seeds four vouchers expiring 20 days, 3 days 5 hours, 5 hours 30 minutes 20 seconds, and 30
 * seconds ahead. It then checks what getActiveVouchers makes of them: their order, trimmed names,
 * expiry texts, expires-soon flag and type.
 */
package app.vouchers

import android.app.Application
import app.product.VoucherType
import app.ui2.formatInstant
import app.vouchers.api.VoucherApi
import app.vouchers.repository.VouchersRepositoryImpl
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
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
import text.format

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoucherExpiryTest {
    @get:Rule
    val backendRule = BackendRule()

    private val context = RuntimeEnvironment.getApplication()

    private fun repository(): VouchersRepositoryImpl {
        // The token row links t-1 to account a-2, the same accountId the vouchers carry, matching
        // the bearer header the client adds.
        backendRule.backend.state.table("tokens") += json.createObjectNode().put("accessToken", "t-1").put("accountId", "a-2")
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer t-1").build()) }
            .build()
        val api = Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_endpoint) + "v2/")
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper().registerModule(JavaTimeModule())))
            .build()
            .create(VoucherApi::class.java)
        return VouchersRepositoryImpl(api)
    }

    private fun voucher(id: String, type: String, expiresIn: Duration) = json.createObjectNode()
        .put("accountId", "a-2").put("id", id).put("name", " $id ").put("type", type).put("qrCode", "qr-$id")
        .put("expiryDate", Instant.now().plus(expiresIn).toString()) as ObjectNode

    @Test
    fun expiryTextsGoFromTheDateToDaysToHoursAndMinutesAndWarnWithinAWeek() = runBlocking {
        // Kept so the expected date text is built from the same offset.
        val inTwentyDays = Duration.ofDays(20)
        backendRule.backend.state.table("vouchers") += listOf(
            voucher("far", "FUEL", inTwentyDays),
            voucher("days", "FREE_PRODUCT", Duration.ofDays(3).plusHours(5)),
            voucher("hours", "GENERIC", Duration.ofHours(5).plusMinutes(30).plusSeconds(20)),
            voucher("seconds", "SOMETHING_NEW", Duration.ofSeconds(30)),
        )

        val vouchers = repository().getActiveVouchers()

        assertEquals(listOf("far", "days", "hours", "seconds"), vouchers.map { it.name })
        // Shorter expiries drop the smaller unit. 3 days 5 hours reads as 3 days, 5 h 30 min 20 s
        // reads as 5 hours 30 minutes, and 30 s reads as less than a minute. The 20-day voucher
        // shows its date instead.
        assertEquals(
            listOf(
                "Expires " + Instant.now().plus(inTwentyDays).formatInstant(),
                "Expires in 3 days",
                "Expires in 5 hours 30 minutes",
                "Expires in less than a minute",
            ),
            vouchers.map { it.expiryNotice!!.format(context.resources) },
        )
        // Only the 20-day voucher is not flagged, because the other three expire within a week.
        assertEquals(listOf(false, true, true, true), vouchers.map { it.expiresSoon })
        // The unknown type SOMETHING_NEW comes out as GENERIC.
        assertEquals(listOf(VoucherType.FUEL, VoucherType.FREE_PRODUCT, VoucherType.GENERIC, VoucherType.GENERIC), vouchers.map { it.type })
    }
}
