/*
 * Checks that the station filter sheet works on a draft: taps inside it reach filterStations only
 * when "Apply filters" is pressed. In the final selection Diesel is selected and 95 is not, and
 * applying also closes the sheet. Navigation is replaced by a DestinationBuilderUseCase that
 * records each route instead of moving.
 */
package app.filters.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import model.Filter
import model.FilterItem
import navigation.DestinationBuilderUseCase
import navigation.NavRoute
import navigation.ResetSignal
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StationFiltersBottomSheetTest {
    @get:Rule
    val compose = createComposeRule()

    private val routes = mutableListOf<NavRoute>()

    private val navigation = object : DestinationBuilderUseCase() {
        override suspend fun doExecute(input: NavRoute) {
            routes += input
        }
    }

    /**
     * One filter with two fuel items, both unselected to start with.
     */
    private val fuels = Filter(
        "FUEL", "Fuels", 0,
        listOf(FilterItem("FUEL_GO_EASY_95", "95", false), FilterItem("FUEL_GO_EASY_DIESEL", "Diesel", false)),
    )

    @Test
    fun `reset clears the draft only, and apply hands it on and closes the sheet`() {
        val applied = mutableListOf<List<Filter>>()
        compose.setContent {
            StationFiltersBottomSheet(destinationBuilder = navigation, appliedFilters = listOf(fuels), filterStations = { applied += it })
        }

        compose.onNodeWithText("Fuels").performClick()
        compose.onNodeWithText("95").performClick()
        compose.onNodeWithText("Select").performClick()
        compose.onNodeWithText("Diesel").performClick()
        compose.waitForIdle()
        // Nothing is handed on before Apply, whatever the draft holds.
        assertEquals(emptyList<List<Filter>>(), applied)

        compose.onNodeWithText("Apply filters").performClick()
        // Apply calls filterStations exactly once, with one filter whose only selected item is
        // Diesel.
        assertEquals(listOf("FUEL_GO_EASY_DIESEL"), applied.single().single().items.filter { it.selected }.map { it.value })
        // doExecute is suspending, so the recorded route may arrive after the click; ResetSignal
        // must be the only route.
        compose.waitUntil(5_000) { routes == listOf(ResetSignal) }
    }
}
