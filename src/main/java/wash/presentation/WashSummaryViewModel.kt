package wash.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventSink
import app.events3.WashEvent
import app.ui.UiState
import error2.ErrorMapper
import navigation.ResetSignal
import wash.domain.usecase.CancelWashSubscriptionUseCase
import wash.domain.usecase.WashNavigator

/**
 * The cancel-subscription sheet's view model: cancels a monthly wash subscription. While the call
 * runs, and when it fails, [uiState] holds the dialog that the sheet shows.
 */
class WashSummaryViewModel(
    private val cancelWashSubscription: CancelWashSubscriptionUseCase,
    private val navigator: WashNavigator,
    private val eventSink: EventSink,
    private val errorMapper: ErrorMapper,
) : ViewModel() {
    val uiState = mutableStateOf<UiState<Unit>>(UiState.Idle())

    fun closeBottomSheet() = navigator.navigate(viewModelScope, ResetSignal)

    /** Cancels the subscription bought in [transactionId]; then the sheet gives way to the cancellation feedback. */
    fun cancelSubscription(transactionId: String) {
        cancelWashSubscription.launchIn(viewModelScope, transactionId) {
            onStart = { uiState.value = UiState.CardState() }
            onSuccess = {
                uiState.value = UiState.Idle()
                eventSink.dispatch(WashEvent.WashSubscriptionCancelled)
                navigator.navigate(viewModelScope, WashDestination.CancelSubscriptionFeedbackBottomSheet)
            }
            onError = { error ->
                uiState.value = UiState.CardState(message = ErrorMapper.map(error, errorMapper), ctaAction = { uiState.value = UiState.Idle() })
            }
        }
    }
}
