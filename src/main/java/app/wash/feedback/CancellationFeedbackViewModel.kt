/*
 * Handles the feedback screen's two exits. Both launch navigation to the purchased product details
 * through DestinationBuilderUseCase in viewModelScope with NoOpConfigurer. Submitting first
 * dispatches a WashCancellationReason analytics event that carries the reason's trackingValue, and
 * only then navigates.
 */
package app.wash.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventSink
import app.events3.WashEvent
import navigation.DestinationBuilderUseCase
import app.usecase.NoOpConfigurer
import se.q8.mobileapp.features.wash.presentation.feedback.CancellationReasonItem
import wash.presentation.WashDestination

internal class CancellationFeedbackViewModel(
    val feedbackRepository: DestinationBuilderUseCase,
    val analyticsTracker: EventSink
) : ViewModel() {

    fun showPurchaseDetails() {
        feedbackRepository.launch(viewModelScope, WashDestination.PurchasedProductDetails, NoOpConfigurer)
    }

    fun onSendFeedback(item: CancellationReasonItem) {
        val trackingValue = item.trackingValue
        analyticsTracker.dispatch(WashEvent.WashCancellationReason(trackingValue))
        feedbackRepository.launch(viewModelScope, WashDestination.PurchasedProductDetails, NoOpConfigurer)
    }
}
