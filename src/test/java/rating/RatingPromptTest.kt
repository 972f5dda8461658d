/*
 * Wires the rating components by hand, with a settable clock, a fake navigation that records
 * routes in a channel and a store backed by SharedPreferences, then feeds success actions and
 * checks when the rating prompt opens. Successes go through NotifySuccessJob into
 * SuccessActionFlow. The state flow and collector built in startApp act on them, and the collector
 * sends RatingRoute through the fake navigation. succeed waits after each success until the
 * store's count changes or a route arrives, so each step is handled before the next.
 */
package rating

import android.app.Application
import app.rating.PreferencesRatingStore
import app.storage.PrefsStorage
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.DestinationBuilderUseCase
import navigation.NavRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rating.domain.NotifySuccessJob
import rating.domain.RatingCollectorInitJob
import rating.domain.RatingInitState
import rating.domain.RatingStateFlow
import rating.domain.RatingSuccessActionsCollector
import rating.domain.SuccessActionFlow

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingPromptTest {
    /**
     * The clock returns whatever now holds, so the test moves time by assigning to it.
     */
    private var now = Instant.now()
    private val clock = object : Clock() {
        override fun instant(): Instant = now
        override fun getZone(): ZoneId = ZoneOffset.UTC
        override fun withZone(zone: ZoneId?): Clock = this
    }
    /**
     * Unlimited, so the collector's send never suspends, and isEmpty tells whether a prompt has
     * opened.
     */
    private val opened = Channel<NavRoute>(Channel.UNLIMITED)
    private val navigation = object : DestinationBuilderUseCase() {
        override suspend fun doExecute(input: NavRoute) {
            opened.send(input)
        }
    }
    /**
     * Cancelled after each test, which stops the jobs launched in startApp.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val successes = SuccessActionFlow()
    private val store = PreferencesRatingStore(
        PrefsStorage(RuntimeEnvironment.getApplication().getSharedPreferences("rating", 0), jacksonObjectMapper())
    )

    @After
    fun tearDown() = scope.cancel()

    private fun startApp() {
        val stateFlow = RatingStateFlow(successes, store, RatingInitState(), scope, clock)
        val collector = RatingSuccessActionsCollector(RatingInitState(), stateFlow, navigation, store, scope)
        // UNDISPATCHED runs each job on this thread up to its first suspension, so both are in
        // place before the first success is emitted.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { RatingSuccessObserverJob(collector)() }
        scope.launch(start = CoroutineStart.UNDISPATCHED) { RatingCollectorInitJob(collector)() }
    }

    private fun succeed(times: Int) = runBlocking {
        repeat(times) {
            val counted = store.successTriggerCount
            NotifySuccessJob(successes)()
            // Polls every 10 ms for up to 5 seconds, and ends once the count moves or a route has
            // been sent.
            withTimeout(5_000) { while (store.successTriggerCount == counted && opened.isEmpty) delay(10) }
        }
    }

    @Test
    fun promptOpensOnTheThirdSuccessAndAgainOnlyNinetyDaysAfterItShowed() = runBlocking {
        startApp()
        succeed(2)
        assertTrue(opened.isEmpty)

        succeed(1)
        // The first two successes only count; the third reaches three and opens the prompt.
        assertEquals(RatingRoute, withTimeout(5_000) { opened.receive() })
        assertTrue(Duration.between(store.displayedDate, Instant.now()) < Duration.ofMinutes(1))

        // Within 90 days of the prompt, more successes are only counted.
        now = Instant.now().plus(Duration.ofDays(89))
        succeed(4)
        assertTrue(opened.isEmpty)
        // The count is 4, not 7, because it restarted at zero when the prompt showed; at 89 days
        // each success is only added.
        assertEquals(4, store.successTriggerCount)

        now = Instant.now().plus(Duration.ofDays(91))
        succeed(1)
        // At 91 days the fifth success since the prompt opens it again, and the count goes back to
        // 0.
        assertEquals(RatingRoute, withTimeout(5_000) { opened.receive() })
        assertEquals(0, store.successTriggerCount)
    }
}
