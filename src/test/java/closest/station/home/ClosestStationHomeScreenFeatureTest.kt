package closest.station.home

import android.graphics.Color
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import app.home.HomeScreenFeatureState
import com.google.android.gms.maps.model.LatLng
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import se.q8.backend.BackendRule
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.standAt
import se.q8.mobileapp.MainActivity
import se.q8.mobileapp.captureScreen

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-mdpi")
class ClosestStationHomeScreenFeatureTest {
    private val backendRule = BackendRule()

    private val compose = createEmptyComposeRule(kotlinx.coroutines.Dispatchers.Main)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(LocationGranted).around(compose)

    /** The device's location, as the user moves. */
    private var here = LatLng(59.3300, 18.0600)

    @Before
    fun setUp() = standAt { here }

    private fun lookups() = backendRule.backend.received.count { it.path!!.startsWith("/v2/stations/closest") }

    private fun reloadAt(latitude: Double, feature: ClosestStationHomeScreenFeature) {
        here = LatLng(latitude, 18.0600)
        runBlocking { feature.doReload() }
        val end = System.currentTimeMillis() + 10_000
        while (feature.state.value != HomeScreenFeatureState.LOADED) {
            check(System.currentTimeMillis() < end) { "Not loaded after 10 s" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun `the closest station is looked up again only after a move of more than 20 m`() {
        val feature = GlobalContext.get().get<ClosestStationHomeScreenFeature>()

        reloadAt(59.3300, feature)
        assertEquals(1, lookups())
        reloadAt(59.3300, feature)
        reloadAt(59.3301, feature) // 11 m
        reloadAt(59.33017, feature) // 19 m from the last lookup
        assertEquals(1, lookups())
        reloadAt(59.3303, feature) // 33 m
        assertEquals(2, lookups())
    }

    @Test
    fun `a touch on the home's closest-station card opens that station's details, open now or closed now`() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openTheDetailsOf("OKQ8 Stockholm Kungsgatan")
            compose.waitUntilAtLeastOneExists(hasText("Open now") or hasText("Closed now"), 30_000)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `the closest station's details stand on the sheet's own surface, a round-the-clock day as 00-00 to 24-00`() {
        here = LatLng(55.6050, 13.0038)
        ActivityScenario.launch(MainActivity::class.java).use {
            openTheDetailsOf("Tanka Malmö")
            compose.waitUntilAtLeastOneExists(hasText("Open now"), 30_000)
            compose.waitForIdle()
            val open = compose.onNodeWithText("Open now").fetchSemanticsNode().boundsInWindow
            val screen = captureScreen(File("target/screenshots/closest-station-details.png"))
            // Beside the text, in the sheet's padding: the sheet's background, not the home under the scrim.
            assertEquals(Color.WHITE, screen.getPixel(open.left.toInt() - 8, open.center.y.toInt()))
            compose.onAllNodesWithText("00:00–24:00").assertCountEquals(3)
        }
    }

    /** Touches the home's closest-station card and waits for its station's details. */
    private fun openTheDetailsOf(name: String) {
        // The card comes below the service tiles, once the station has loaded.
        compose.waitUntil(30_000) { runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(name)) }.isSuccess }
        // Up to the list's end, where the card clears the tab bar; the swipe starts above the bar.
        compose.onNode(hasScrollToNodeAction()).performTouchInput { swipeUp(startY = centerY, endY = top) }
        compose.waitForIdle()
        // The station's name, below the card's map: without Play services the map takes no click.
        compose.onNodeWithText(name, useUnmergedTree = true).performTouchInput { click(center) }
        // The sheet's services header stands only in the details.
        compose.waitUntilAtLeastOneExists(hasText("0x7f120431"), 30_000)
    }
}
