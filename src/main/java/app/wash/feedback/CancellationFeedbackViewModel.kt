package app.wash.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.destinations.PurchaseDetailsDestination
import app.events.EventSink
import app.events3.WashCancellationEvent
import navigation.DestinationBuilderUseCase
import app.usecase.NoOpConfigurer
import se.q8.mobileapp.features.wash.presentation.feedback.CancellationReasonItem

internal class CancellationFeedbackViewModel(
    val feedbackRepository: DestinationBuilderUseCase,
    val analyticsTracker: EventSink
) : ViewModel() {

    /**
     * Close path: navigates without sending any analytics event.
     */
    fun showPurchaseDetails() {
        feedbackRepository.navigate(viewModelScope, PurchaseDetailsDestination, NoOpConfigurer)
    }

    /**
     * Tracks the chosen reason, then returns to purchase details, the same destination as closing.
     */
    fun onSendFeedback(item: CancellationReasonItem) {
        val trackingValue = item.trackingValue
        analyticsTracker.send(WashCancellationEvent.ReasonSelected(trackingValue))
        feedbackRepository.navigate(viewModelScope, PurchaseDetailsDestination, NoOpConfigurer)
    }
}
