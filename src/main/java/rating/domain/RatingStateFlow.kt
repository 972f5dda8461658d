package rating.domain

import app.rating.RatingStore
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds whether the rating prompt is due. [refresh] counts every success event in the store and
 * turns the state to Success when the rules of [initState] allow the prompt, Idle otherwise.
 */
class RatingStateFlow(
    private val successActions: SuccessActionFlow,
    private val ratingStore: RatingStore,
    private val initState: RatingInitState,
    internal val scope: CoroutineScope,
    private val clock: Clock,
) {
    internal val mutableState = MutableStateFlow<State>(State.Idle)
    internal val mutableAction = MutableStateFlow<Action>(Action.None)
    val state: StateFlow<State> = mutableState

    suspend fun refresh() {
        successActions.collect {
            val count = ratingStore.successTriggerCount + 1
            val due = count >= initState.successCount &&
                !clock.instant().isBefore(ratingStore.displayedDate.plus(initState.interval))
            // The count starts again from zero each time the prompt is due.
            ratingStore.successTriggerCount = if (due) 0 else count
            mutableState.value = if (due) State.Success else State.Idle
        }
    }

    sealed interface State {
        data object Idle : State
        data object Success : State
    }

    sealed interface Action {
        data object None : Action
    }
}
