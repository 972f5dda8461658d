package rating.domain

import navigation.DestinationBuilderUseCase
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.rating.RatingStore
import rating.RatingRoute

/**
 * RatingSuccessActionsCollector watches the rating state and runs the actions
 * that follow a successful rating within a provided coroutine scope.
 *
 * @property initState The initial state handler for rating interactions.
 * @property stateFlow The holder of the rating state, such as Idle or Success.
 * @property navigator The use case that launches the follow-up destination.
 * @property ratingStore Stores rating-related local data like the displayed date.
 * @property scope The coroutine scope used for running collection jobs and launching destinations.
 */
class RatingSuccessActionsCollector(
    private val initState: RatingInitState,
    internal val stateFlow: RatingStateFlow,
    internal val navigator: DestinationBuilderUseCase,
    internal val ratingStore: RatingStore,
    internal val scope: CoroutineScope
) {
    /**
     * Observes the rating state and, on success, records the displayed date
     * and launches the follow-up destination.
     */
    fun init() {
        scope.launch {
            // collectLatest cancels any still-suspended handling of an earlier state when a newer
            // one arrives, so only the latest Success finishes its work.
            stateFlow.state.collectLatest {
                if (it is RatingStateFlow.State.Success) {
                    // The displayed date is stored before the destination launches and uses the
                    // time at which Success was observed.
                    ratingStore.displayedDate = Instant.now()
                    navigator.launchIn(scope, RatingRoute)
                }
            }
        }
    }

    /**
     * Resets the rating state to Idle, clears the pending action and
     * starts the state flow's work again.
     */
    fun resetAndLaunch() {
        val flow = stateFlow
        // Locking on the state holder groups both resets with scheduling the refresh; refresh
        // itself runs later, in its own coroutine.
        synchronized(flow) {
            flow.mutableState.value = RatingStateFlow.State.Idle
            flow.mutableAction.value = RatingStateFlow.Action.None
            flow.scope.launch { flow.refresh() }
        }
    }
}
