/*
 * Renders StationsScreen against the backend replacement and drives its search and its quick
 * filter chips. Searches go through searchAre, which advances the compose clock past the search
 * delay and then waits in real time for results. The filter test passes in the StationsViewModel
 * from Koin so that it can read which stations are shown.
 */
package app.stations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.q8.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class StationsScreenTest {
    /**
     * Order 0 makes the backend the outer rule, so it is running before the screen is composed.
     */
    @get:Rule(order = 0)
    val backendRule = BackendRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /** Waits in real time: the backend answers on threads of its own, not on the test's clock. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Fails the test with this message once 10 seconds pass without the condition holding.
            check(System.currentTimeMillis() < end) { "Condition still not met after 10 s" }
            Thread.sleep(50)
            // Sleeping gives the backend's threads time to answer, and waitForIdle then lets the
            // composition apply their results before the condition is checked again.
            compose.waitForIdle()
        }
    }

    @Test
    fun `the search finds a station by its name without accents`() {
        compose.setContent { StationsScreen(mapId = "test", paddingValues = PaddingValues()) }

        searchAre()
        compose.onNodeWithText("Q8 Åre Centrum").assertExists()
    }

    /** Types "are" into the search and waits for its results, Q8 Åre Centrum among them. */
    private fun searchAre() {
        compose.onNode(hasSetTextAction()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("are")
        // The query goes out after a second without typing.
        compose.mainClock.advanceTimeBy(1_100)
        waitFor {
            compose.onAllNodesWithText("Search results").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText("Q8 Åre Centrum").fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun `the same search again after a cancel finds the station again`() {
        compose.setContent { StationsScreen(mapId = "test", paddingValues = PaddingValues()) }

        repeat(2) {
            searchAre()
            // Cancel is tapped at its centre through touch input, and the results title must
            // disappear before the next round searches again.
            compose.onNodeWithText("Cancel").performTouchInput { click(center) }
            waitFor { compose.onAllNodesWithText("Search results").fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun `a quick filter chip filters the stations, and the clear pill unselects it`() {
        val viewModel = GlobalContext.get().get<StationsViewModel>()
        // Ids of the stations the view model currently shows, or null while it holds no value.
        fun shown() = viewModel.selectedStationState.value.getOrNull()?.map { it.id }?.toSet()
        compose.setContent { StationsScreen(mapId = "test", paddingValues = PaddingValues(), viewModel = viewModel) }

        waitFor { compose.onAllNodesWithText("Fuel with the app").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Fuel with the app").performClick()
        // The chip leaves stations 101 and 102; Clear brings back all five and then disappears
        // itself.
        waitFor { shown() == setOf(101L, 102L) }

        compose.onNodeWithText("Clear").performClick()
        waitFor { shown()?.size == 5 }
        assertEquals(0, compose.onAllNodesWithText("Clear").fetchSemanticsNodes().size)
    }
}
