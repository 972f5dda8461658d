/*
 * Exercises BankIdRepositoryImpl against the fake backend: starting an order, the QR text derived
 * from it, and polling the collect call through BankIdPollingHelper. setUp builds the repository
 * on a real Retrofit BankIdApi and on a CurrentUserFlow that starts with no user and drops every
 * write. Each test first calls initBankId so that bankid_orders holds one order. It then reads
 * that order's row or edits it to steer what collect answers.
 */
package app.account.repository

import app.account.bankid.BankIdResult
import app.account.bankid.CollectBankIdResult
import app.bankid.BankIdPollingHelper
import app.config.EnvironmentOverride
import bankid.api.BankIdApi
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.time.LocalTime
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import se.q8.backend.BackendRule
import se.q8.mobileapp.R
import se.q8.mobileapp.features.account.domain.model.CurrentUser

@RunWith(RobolectricTestRunner::class)
class BankIdRepositoryTest {
    @get:Rule
    val backendRule = BackendRule()

    private lateinit var repository: BankIdRepositoryImpl

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // FirebaseApp.initializeApp throws if the default app already exists, so it is only
        // created when none is registered yet.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build(),
            )
        }
        // Retrofit requires a base URL ending in "/", which "v2/" keeps.
        val api = Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_endpoint) + "v2/")
            .addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper()))
            .build()
            .create(BankIdApi::class.java)
        val session = CurrentUserFlow(
            object : CurrentUserStore {
                override fun loadCurrentUser(): CurrentUser? = null
                override fun saveCurrentUser(user: CurrentUser) = Unit
                override fun clear() = Unit
            },
            object : CurrentUserWriter {
                override suspend fun writeCurrentUser(currentUser: CurrentUser?) = Unit
            },
        )
        repository = BankIdRepositoryImpl(session, api, EnvironmentOverride())
    }

    @Test
    fun qrCodeSignsTokenAndElapsedSecondsWithTheOrdersSecret() = runBlocking {
        val started = repository.initBankId() as BankIdResult.Started
        val order = backendRule.backend.state.table("bankid_orders").single()
        assertEquals(order.path("orderRef").asText(), started.orderRef)

        val qrCode = started.qrCodeFlow.first()

        // qrText must have at least four dot-separated parts: the prefix, the order's
        // qrStartToken, the elapsed seconds and a hash; with fewer, the destructuring throws.
        val (prefix, token, seconds, hash) = qrCode.qrText.split(".")
        assertEquals("bankid", prefix)
        assertEquals(order.path("qrStartToken").asText(), token)
        // Recomputes the hash as HMAC-SHA256 of the seconds string, keyed with the order's
        // qrStartSecret, written as two lowercase hex digits per byte; a byte of -1 becomes "ff".
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(order.path("qrStartSecret").asText().toByteArray(Charsets.US_ASCII), "HmacSHA256"))
        val expected = mac.doFinal(seconds.toByteArray(Charsets.US_ASCII)).joinToString("") { "%02x".format(it) }
        assertEquals(expected, hash)
        // The remaining time counts down from 30 s; elapsed "0" gives 00:00:30, and "12" gives
        // 00:00:18.
        assertEquals(LocalTime.ofSecondOfDay(30L - seconds.toLong()), qrCode.remainingTime)
    }

    /** Polls as the app does: on while BankID waits for the user, stops on its answer or an error. */
    private fun poll(): Pair<List<CollectBankIdResult>, Throwable?> = runBlocking {
        // Every result goes into seen, and done completes with the error or with null. Polling
        // continues only while a result is inProgress, and withTimeout fails the test if neither
        // callback fires within 10 s.
        val seen = mutableListOf<CollectBankIdResult>()
        val done = CompletableDeferred<Throwable?>()
        BankIdPollingHelper(
            tag = "test",
            pollingBlock = repository::collectBankId,
            onPollingChanged = {},
            onNext = { seen += it },
            onError = { done.complete(it) },
            onCompleted = { done.complete(null) },
            canContinuePolling = { it.inProgress },
            scope = GlobalScope,
            interval = 10.milliseconds,
        ).startPolling(false)
        withTimeout(10_000) { done.await() } .let { seen to it }
    }

    @Test
    fun pollingGoesOnWhilePendingAndStopsWhenComplete() {
        runBlocking { repository.initBankId() }

        val (seen, error) = poll()

        // The fake answers PENDING twice, with OutstandingTransaction and then UserSign, before
        // COMPLETE carries the personal number.
        assertEquals(null, error)
        assertEquals(
            listOf(CollectBankIdResult.Status.PENDING, CollectBankIdResult.Status.PENDING, CollectBankIdResult.Status.COMPLETE),
            seen.map { it.status },
        )
        assertEquals(listOf(CollectBankIdResult.HintCode.OutstandingTransaction, CollectBankIdResult.HintCode.UserSign), seen.take(2).map { it.hintCode })
        assertEquals("199001011234", seen.last().personalNumber)
    }

    @Test
    fun pollingStopsWhenTheUserCancelsOrTheCallFails() {
        runBlocking { repository.initBankId() }
        // A cancelled order yields a single FAILED result with UserCancel; polling ends through
        // onCompleted, so no error is reported.
        backendRule.backend.state.table("bankid_orders").single().put("cancelled", true)

        val (cancelled, noError) = poll()
        assertEquals(listOf(CollectBankIdResult.Status.FAILED), cancelled.map { it.status })
        assertEquals(CollectBankIdResult.HintCode.UserCancel, cancelled.single().hintCode)
        assertEquals(null, noError)

        // With no order left, the collect call fails: onNext never runs and onError gets the
        // HttpException.
        backendRule.backend.state.table("bankid_orders").clear()
        val (none, error) = poll()
        assertTrue(none.isEmpty())
        assertTrue(error is retrofit2.HttpException)
    }
}
