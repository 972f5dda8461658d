package velmetro

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import se.q8.backend.BackendRule
import se.q8.backend.json
import se.q8.mobileapp.signIn
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.standAt
import se.q8.mobileapp.MainActivity
import se.q8.mobileapp.R

/** Signed in and away from a station, the home's fuel tile leads through the station search to its pumps and a fuelling, whose summary opens once and, once closed, leaves that fuelling; at the station, its second visit opens the pumps at once, and a back while it still loads keeps Home, where the late redirect opens nothing. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-mdpi")
class FuelWithAppTest {
    private val compose = createEmptyComposeRule(Dispatchers.Main)

    private val backendRule = BackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(LocationGranted).around(compose)

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        backendRule.signIn()
    }

    private fun touch(text: String) {
        compose.waitUntilAtLeastOneExists(hasText(text), 30_000)
        compose.waitForIdle()
        compose.onNodeWithText(text).performTouchInput { click(center) }
    }

    /** Home's fuel tile, then the station picked in the search. */
    private fun pickTheStationInTheSearch() {
        touch(app.getString(2131886402))
        searchTheStation()
    }

    /** The onboarding's button opens the search, where the station is found by its name and picked. */
    private fun searchTheStation() {
        // The button stands below the instructions: the user scrolls to it.
        compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.scan_to_start)), 30_000)
        compose.onNodeWithText(app.getString(R.string.scan_to_start)).performScrollTo()
        touch(app.getString(R.string.scan_to_start))
        compose.waitUntilAtLeastOneExists(hasSetTextAction(), 30_000)
        compose.onNode(hasSetTextAction()).performTouchInput { click(center) }
        compose.onNode(hasSetTextAction()).performTextInput("Åre")
        touch("Q8 Åre Centrum")
    }

    /** A fuelling at pump 1, paid with the Everyday card, that the pump has finished: its summary shows, its receipt still to come. Returns the session's row. */
    private fun aFinishedFuellingsSummary(): ObjectNode {
        pickTheStationInTheSearch()
        touch("1")
        touch("Everyday card")
        touch(app.getString(R.string.start_velmetro))
        compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.cancel_fueling_button)), 30_000)
        // The pump is done; the receipt comes later.
        val session = backendRule.backend.state.table("fuel_sessions").single().put("state", "FINISHED")
        compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.view_receipt)) and isNotEnabled(), 30_000)
        return session
    }

    @Test
    fun aStationPickedInTheSearchOpensItsPumps() {
        ActivityScenario.launch(MainActivity::class.java).use {
            pickTheStationInTheSearch()
            compose.waitUntilAtLeastOneExists(hasText("2"), 30_000)
            compose.onNodeWithText("1").assertExists()
        }
    }

    @Test
    fun aCancelledFuellingShowsItsMessage() {
        ActivityScenario.launch(MainActivity::class.java).use {
            pickTheStationInTheSearch()
            touch("1")
            touch("Everyday card")
            touch(app.getString(R.string.start_velmetro))
            touch(app.getString(R.string.cancel_fueling_button))
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.string_7f12012b)), 30_000)
        }
    }

    @Test
    fun aFinishedFuellingOpensItsSummaryOnceAndItsReceiptOnceCompletedAndBackLeavesTheFlow() {
        ActivityScenario.launch(MainActivity::class.java).use {
            val session = aFinishedFuellingsSummary()
            session.put("state", "COMPLETED")
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.view_receipt)) and isEnabled(), 30_000)
            compose.waitForIdle()
            // The summary that stands open gets the receipt: the route log shows it came on top once.
            assertEquals("times the summary came on top", 1, ShadowLog.getLogsForTag("Routing").count { it.msg == "Route changed: velmetro_graph/velmetro/finished" })
            touch(app.getString(R.string.view_receipt))
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.fuel_dispensed_success)), 30_000)
            // Back from the receipt, then No thanks, leave the fuelling: its screens are gone, so one more back reaches Home.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            touch(app.getString(R.string.no_thanks))
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.instructions)), 30_000)
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(2131886402)), 30_000)
        }
    }

    @Test
    fun theSummaryShowsTheDispensedVolumeInItsUnitNotTheCurrency() {
        ActivityScenario.launch(MainActivity::class.java).use {
            val session = aFinishedFuellingsSummary()
            session.set<ObjectNode>("product", json.readTree("""{"id": "p-1", "description": null, "name": "Diesel", "code": "D", "unitMeasure": "LTR", "unitPrice": 19.2, "unitCount": 32.5}"""))
            session.put("state", "COMPLETED")
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.view_receipt)) and isEnabled(), 30_000)
            compose.onNodeWithText(String.format(Locale.getDefault(), "%.2f LTR", 32.5)).assertExists()
        }
    }

    @Test
    fun closingTheSummaryBeforeTheReceiptLeavesTheFuellingAndTheTileOpensItsSummaryAlone() {
        ActivityScenario.launch(MainActivity::class.java).use {
            val session = aFinishedFuellingsSummary()
            // Back from the summary before the receipt leaves the fuelling: the flow starts anew, and one more back reaches Home.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.instructions)), 30_000)
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            // The tile finds the fuelling still FINISHED: its summary opens alone.
            touch(app.getString(2131886402))
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.view_receipt)) and isNotEnabled(), 30_000)
            touch(app.getString(R.string.no_thanks))
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.instructions)), 30_000)
            // Its receipt comes while the flow's start shows: nothing of that fuelling comes back.
            session.put("state", "COMPLETED")
            compose.waitUntil(30_000) {
                compose.waitForIdle()
                ShadowLog.getLogs().any { log -> log.msg.startsWith("Received session update") && "state=COMPLETED" in log.msg }
            }
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(2131886402)), 30_000)
            compose.waitForIdle()
            // The route log: the in-progress screen opened once, at the start, and a summary once in each visit.
            val opened = ShadowLog.getLogsForTag("Routing").map { log -> log.msg }.filter { msg -> msg.startsWith("Will handle navigation request") }
            assertEquals("times the in-progress screen opened", 1, opened.count { msg -> "VelmetroInProgressRoute" in msg })
            assertEquals("times a summary opened", 2, opened.count { msg -> "VelmetroFinishedRoute" in msg })
        }
    }

    @Test
    fun afterACompletedFuellingsSummaryBackFromThePaymentStepReturnsToThePumps() {
        ActivityScenario.launch(MainActivity::class.java).use {
            aFinishedFuellingsSummary().put("state", "COMPLETED")
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.view_receipt)) and isEnabled(), 30_000)
            // Back from the completed fuelling's summary leaves it; in the flow started anew, a station, pump 1, then back.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            searchTheStation()
            touch("1")
            compose.waitUntilAtLeastOneExists(hasText(app.getString(2131886859)), 30_000)
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            // Back steps to the pumps, as in a first fuelling, instead of leaving the flow.
            compose.waitUntilAtLeastOneExists(hasText(app.getString(2131886363)), 30_000)
        }
    }

    @Test
    fun backFromThePumpsOpenedAtTheStationLeavesTheFlow() {
        // The device stands at Q8 Åre Centrum.
        standAt { LatLng(63.399, 13.081) }
        ActivityScenario.launch(MainActivity::class.java).use {
            // The first visit at the station shows the instructions; the next opens the pumps at once.
            touch(app.getString(2131886402))
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.instructions)), 30_000)
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            touch(app.getString(2131886402))
            compose.waitUntilAtLeastOneExists(hasText("2"), 30_000)
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(2131886402)), 30_000)
            // A third visit, left at once: back comes while the entry point still finds the station (the
            // backend answers after it), and the screens stand still until the late redirect has come.
            synchronized(backendRule.backend) {
                touch(app.getString(2131886402))
                compose.waitUntil(30_000) {
                    compose.waitForIdle()
                    ShadowLog.getLogsForTag("Routing").count { log -> log.msg == "Route changed: velmetro_graph/velmetro/entry-point" } == 3
                }
                compose.mainClock.autoAdvance = false
                it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            }
            compose.waitUntil(30_000) {
                compose.waitForIdle()
                ShadowLog.getLogsForTag("Routing").count { log -> log.msg.startsWith("Will handle navigation request") && "VelmetroOptionsRoute" in log.msg } == 2
            }
            compose.mainClock.autoAdvance = true
            compose.waitForIdle()
            // The late redirect opens nothing: the user stays on Home.
            assertFalse("the pumps open", ShadowLog.getLogsForTag("Routing").last { log -> log.msg.startsWith("Route changed") }.msg.contains("velmetro"))
            compose.onNodeWithText(app.getString(2131886402)).assertExists()
        }
    }
}
