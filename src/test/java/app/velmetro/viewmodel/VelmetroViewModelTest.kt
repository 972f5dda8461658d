/*
 * Drives VelmetroViewModel, taken from the Koin graph that loadWashKoin fills, against the fake
 * backend. The tests edit its fuel session rows while the view model polls them. Navigation is
 * observed by collecting the NavigationRepository's events into a list from setUp onwards. Each
 * test waits on the main looper with awaitMain instead of sleeping a fixed time. Every view model
 * handed out is remembered, so tearDown can cancel its scope and stop its poll.
 */
package app.velmetro.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.UiState
import app.velmetro.model.StationState
import app.velmetro.model.VelmetroSessionStatus
import app.wash.awaitMain
import app.wash.loadWashKoin
import com.fasterxml.jackson.databind.node.ObjectNode
import domain.StationsRepository
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import location.LocationPermission
import navigation.NavRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import routing.NavigationRepository
import se.q8.backend.BackendRule
import se.q8.backend.json
import se.q8.mobileapp.R
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import ui.UiText

@RunWith(RobolectricTestRunner::class)
class VelmetroViewModelTest {
    @get:Rule
    val backendRule = BackendRule()

    private val backend get() = backendRule.backend
    /**
     * The collector on Dispatchers.Default writes this list while the test thread reads it, so it
     * is a copy-on-write list.
     */
    private val navigated = CopyOnWriteArrayList<NavRoute>()
    private val scope = CoroutineScope(Dispatchers.Default)

    @Before
    fun setUp() {
        loadWashKoin(backend)
        val routes = GlobalContext.get().get<NavigationRepository>()
        scope.launch { routes.navigationEvents.collect { navigated += it } }
        // Waits until the collector is subscribed, so routes the view model emits later in the
        // test reach navigated.
        awaitMain { routes.navigationEvents.subscriberCount.get() > 0 }
    }

    private val viewModels = mutableListOf<VelmetroViewModel>()

    /** Ends what the view models still run (a session's poll), as clearing them would. */
    @After
    fun tearDown() {
        scope.cancel()
        viewModels.forEach { it.viewModelScope.cancel() }
    }

    private fun viewModel() = GlobalContext.get().get<VelmetroViewModel>().also { viewModels += it }

    /** A running session at the pump, as the backend holds it for the signed-in customer. */
    private fun runningSession(id: String): ObjectNode = json.createObjectNode()
        .put("transactionId", id).put("date", Instant.now().toString()).put("state", "IN_PROGRESS")
        .put("stationId", 101).put("currency", "SEK").put("amount", 0.0).put("pump", "2")
        .put("accountId", backend.state.table("customers").first().path("accountId").asText())
        .also { backend.state.table("fuel_sessions") += it }

    /**
     * Gives the session held in pumpState, or null while pumpState has none to give.
     */
    private fun VelmetroViewModel.session() = pumpState.value?.getOrNull()

    @Test
    fun restoredSessionIsShownInProgressUntilThePumpFinishes() {
        // The test keeps this row and later calls put on it. The poll picks up those changes,
        // which is how the pump's progress is simulated.
        val row = runningSession("s-finish")
        val vm = viewModel()

        vm.fetchLatestVelmetroSession()
        awaitMain { vm.session()?.state == VelmetroSessionStatus.IN_PROGRESS }
        // busyState turns true while the session is being followed.
        awaitMain { vm.busyState.value }
        awaitMain { BottomSheetRoute.VelmetroInProgressRoute in navigated }

        // Finishing the row with an amount and a product lets the poll show the final figures:
        // amount 312.5, and 20.49 litres taken from unitCount.
        row.put("state", "FINISHED").put("amount", 312.5)
            .putObject("product").put("id", "95").put("name", "95").put("code", "95")
            .put("unitMeasure", "LTR").put("unitPrice", 15.25).put("unitCount", 20.49)
        awaitMain { vm.session()?.state == VelmetroSessionStatus.FINISHED }

        assertEquals(312.5, vm.session()!!.amount, 0.0)
        assertEquals(20.49, vm.session()!!.totalLiters, 0.0)
        awaitMain { BottomSheetRoute.VelmetroFinishedRoute in navigated }
        // The poll follows the finished session until its receipt is there.
        row.put("state", "COMPLETED")
        // busyState clears only once the row reaches COMPLETED, not at FINISHED.
        awaitMain { !vm.busyState.value }
    }

    @Test
    fun failedAndCancelledSessionsShowTheirMessage() {
        // Each pass adds its own running row and fetches a fresh view model, so FAILED and
        // CANCELLED are checked apart from each other.
        for ((state, message) in listOf("FAILED" to R.string.string_7f120128, "CANCELLED" to R.string.string_7f12012b)) {
            val row = runningSession("s-$state")
            val vm = viewModel()
            vm.fetchLatestVelmetroSession()
            awaitMain { vm.session()?.state == VelmetroSessionStatus.IN_PROGRESS }

            row.put("state", state)
            // A FAILED or CANCELLED row turns pumpState from a session into a card that carries
            // the message.
            awaitMain { vm.pumpState.value is UiState.CardState }

            val shown = (vm.pumpState.value as UiState.CardState).message as UiText.ResourceText
            // The state name is the assertion's message, so a failure names its pass.
            assertEquals(state, message, shown.resourceId)
            // Backdating this row to the epoch leaves the row added in the next pass with the
            // later date.
            row.put("date", Instant.EPOCH.toString())
        }
    }

    @Test
    fun backendStatusCodesOfTheFuelApiHaveTheirOwnMessages() {
        val station = runBlocking { GlobalContext.get().get<StationsRepository>().getStation(101)!! }
        val fuelStation = backend.state.find("fuel_stations", "101", "stationId")!!
        // Each pass puts an error with HTTP 409 on station 101's fuel row. Only statusCode differs
        // between passes, and each code must map to its own string resource.
        for ((statusCode, message) in listOf(391 to R.string.string_7f120112, 136 to R.string.string_7f1202f1)) {
            fuelStation.putObject("error").put("httpCode", 409).put("statusCode", statusCode).put("message", "refused")
            val vm = viewModel()

            // Starts the pump loader directly on the view model's scope, so its error lands in
            // pumpStepState.
            vm.velmetroPumpsLoader.launch(vm.viewModelScope, station, VelmetroPumpsBuilder(vm, station))
            awaitMain { vm.pumpStepState.value is UiState.Error }

            val shown = (vm.pumpStepState.value as UiState.Error).error as UiText.ResourceText
            assertEquals("statusCode $statusCode", message, shown.resourceId)
        }
    }

    @Test
    fun onboardingActionAsksForLogInThenLocationThenStationThenOpensThePumps() {
        val station = runBlocking { GlobalContext.get().get<StationsRepository>().getStation(101)!! }
        val vm = viewModel()
        // Each click navigates to the route for the first unmet condition. The paired step then
        // meets that condition, so the next click goes one route further. The last step is empty
        // because VelmetroOptionsRoute ends the walk.
        val steps = listOf<() -> Unit>(
            { vm.currentUserState.value = CurrentUser(accountId = "a") },
            { vm.mutableLocationPermissionState.value = UiState.Success(LocationPermission.PRECISE) },
            { vm.updateStationState(UiState.Success(StationState.AtStation(station))) },
            {},
        )
        val routes = listOf(
            BottomSheetRoute.LogInRoute, BottomSheetRoute.LocationPermissionRoute,
            BottomSheetRoute.StationSearchRoute, BottomSheetRoute.VelmetroOptionsRoute,
        )
        for ((route, nextStep) in routes.zip(steps)) {
            vm.handleOnboardingActionClick()
            awaitMain { navigated.lastOrNull() == route }
            nextStep()
        }
        // After the walk, the station given in the third step is the selected one and its pumps
        // load.
        assertEquals(station, vm.selectedStation.value)
        awaitMain { vm.pumpStepState.value is UiState.Success }
    }
}
