/*
 * Runs the app's start under Robolectric against the backend replacement, driving and reading the
 * Compose UI by its text. Each test launches MainActivity itself through launch, which records the
 * scenario so that close() can end it. Some tests change state before the launch, such as remote
 * configuration defaults or the backend's minimum version. Others act once Home shows: a message,
 * a Firestore document or a deep link. One test resolves every Koin definition of the running app.
 */
package se.q8.mobileapp

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.Firebase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.remoteConfig
import dalmefen.usecase.ShowDalmeFenUseCase
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import message.MessageRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.q8.backend.BackendRule
import session.AppEvents
import ui.UiText

/** The app's start as a user sees it: OmniApplication, MainActivity and the backend replacement. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    /**
     * An empty rule launches no activity; each test starts MainActivity through ActivityScenario.
     */
    private val compose = createEmptyComposeRule(Dispatchers.Main)

    private val backend = BackendRule()

    /**
     * The backend is the outermost rule, so it is up before the other rules start and is torn down
     * after they end.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(LocationGranted).around(compose)

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every scenario launched here is added to scenarios, so close() ends it even when the test
     * fails partway.
     */
    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)) = ActivityScenario.launch<MainActivity>(intent).also { scenarios += it }

    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    @org.junit.After
    fun close() {
        scenarios.forEach { it.close() }
        // The process lifecycle tells of the stop 700 ms after the last activity stops, as on a
        // device; the next test's app starts again from there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * The match is by substring with a 30-second limit, so a node whose text only contains the
     * given text also counts.
     */
    private fun waitFor(text: String) = compose.waitUntilAtLeastOneExists(hasText(text, substring = true), 30_000)

    @Test
    fun startsToTheHomeTab() {
        launch()
        waitFor(app.getString(R.string.tab_home))
        waitFor("Log in")
    }

    @Test
    fun homesLogInAndRegisterOpenThePhoneNumberStep() {
        // Each button gets a fresh launch that is closed before the next, so the second button is
        // also tried from Home.
        for (button in listOf("Log in", "Register")) {
            val scenario = launch()
            waitFor(button)
            compose.onNodeWithText(button).performClick()
            waitFor("Phone number")
            scenario.close()
        }
    }

    @Test
    fun aMessageGoesAwayAfterFiveSeconds() {
        launch()
        waitFor(app.getString(R.string.tab_home))
        // execute is called under runBlocking, and only after Home shows, so the message has a
        // screen to appear on.
        runBlocking { GlobalContext.get().get<ShowDalmeFenUseCase>().execute(MessageRequest(UiText.PlainText("Card saved"))) }
        waitFor("Card saved")
        // Advances the paused main looper's clock by 5 seconds, so delayed work due by then runs
        // without real waiting. The short 1-second limit below only covers recomposition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        compose.waitUntilDoesNotExist(hasText("Card saved"), 1_000)
    }

    @Test
    fun aRemoteMinimumVersionAboveTheAppsShowsTheUpdateScreen() {
        runBlocking {
            // Once the app has set up its remote configuration, the remote minimum goes above 6.6.1.
            GlobalContext.get().get<AppEvents>().first { it }
            // The defaults take effect where no fetched value overrides them. await makes them set
            // before launch() runs.
            Firebase.remoteConfig.setDefaultsAsync(mapOf("minSupportedVersion" to "6.7.0")).await()
        }
        launch()
        // The text is read by raw resource id; the next test uses the same id and expects it to be
        // absent.
        waitFor(app.getString(0x7f120107))
    }

    @Test
    fun aRemoteMinimumOfTheAppsOwnVersionWithItsBuildStartsToHome() {
        runBlocking {
            // The app's own version with its build, as the app names it to the API: 6.6.1+1288.
            GlobalContext.get().get<AppEvents>().first { it }
            Firebase.remoteConfig.setDefaultsAsync(mapOf("minSupportedVersion" to "6.6.1+1288")).await()
        }
        launch()
        waitFor("Log in")
        // This counts the matches once, right after Log in shows, rather than waiting for the text
        // to stay away.
        assertEquals(0, compose.onAllNodes(hasText(app.getString(0x7f120107))).fetchSemanticsNodes().size)
    }

    @Test
    fun anApiThatNoLongerServesTheAppShowsTheUpdateScreen() {
        // The minimum is set on the backend replacement before the launch, so the app's first API
        // calls already meet it.
        backend.backend.minimumAppVersion = "6.7.0"
        launch()
        // The home asks the API for the washes bought.
        waitFor(app.getString(0x7f120107))
    }

    @Test
    fun maintenanceOnShowsTheMaintenanceScreen() {
        launch()
        waitFor(app.getString(R.string.tab_home))
        // The collection and document names are read from raw resource ids. set() returns a task
        // that is not awaited; the UI wait below is the only synchronisation.
        val document = FirebaseFirestore.getInstance().collection(app.getString(0x7f120104)).document(app.getString(0x7f120105))
        try {
            document.set(mapOf("enabled" to true))
            waitFor(app.getString(R.string.maintenance_title))
        } finally {
            // Runs even when the wait throws, so the document is not left with enabled set to
            // true.
            document.set(mapOf("enabled" to false))
        }
    }

    @Test
    fun aStationsDeepLinkOpensThatStationsDetails() {
        // The explicit component sends the ACTION_VIEW intent to MainActivity as its launch
        // intent. Station 105 is expected to show Tanka Malmö.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("omniapp://stations/105"), app, MainActivity::class.java))
        waitFor("Tanka Malmö")
    }

    @Test
    fun aDeepLinkThatCameWhileTheAppRanIsNotOpenedAgainWhenTheAppComesBack() {
        val scenario = launch()
        waitFor(app.getString(R.string.tab_home))
        // Delivers the link to the running activity as a new intent, not as a launch.
        scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, Intent(Intent.ACTION_VIEW, Uri.parse("omniapp://stations/105"))) }
        waitFor("Tanka Malmö")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntilDoesNotExist(hasText("Tanka Malmö"), 30_000)
        // The user leaves the app and comes back: the station they closed stays closed.
        scenario.moveToState(Lifecycle.State.CREATED)
        // Moving to CREATED and back to RESUMED takes the activity through stop and start, as
        // leaving and returning would.
        scenario.moveToState(Lifecycle.State.RESUMED)
        waitFor(app.getString(R.string.tab_home))
        // Lets delayed main-looper work from the return run before the absence check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodes(hasText("Tanka Malmö")).fetchSemanticsNodes().size)
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheRunningAppsKoinResolves() {
        launch()
        waitFor(app.getString(R.string.tab_home))
        val koin = GlobalContext.get()
        // The workers take the parameters that WorkManager hands to the app's worker factory.
        val work = WorkManagerImpl.getInstance(app)
        // The two updater callbacks throw if called; resolving a worker does not run it.
        val workerParameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, work.configuration.executor,
            work.configuration.workerCoroutineContext, work.workTaskExecutor, work.configuration.workerFactory,
            { _, _, _ -> error("not run") }, { _, _, _ -> error("not run") },
        )
        // Several registry entries can share one definition, so duplicates are dropped. Each
        // definition is resolved by its primary type and qualifier, and is offered
        // workerParameters in case it takes parameters. Each failure becomes text such as
        // "definition: exception".
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { definition ->
            runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) { parametersOf(workerParameters) } }
                .exceptionOrNull()?.let { "$definition: $it" }
        }
        // Comparing with an empty list puts every failing definition into the assertion message.
        assertEquals(emptyList<String>(), failures)
    }
}
