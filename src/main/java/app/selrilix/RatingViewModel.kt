/*
 * Backs the rating sheet. Closing it launches `ResetSignal` through the injected use case in
 * `viewModelScope`, which ties that work to the view model's lifetime.
 */
package app.selrilix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import navigation.DestinationBuilderUseCase
import navigation.ResetSignal
import rating.domain.InAppReview

class RatingViewModel(
    private val ratingRepository: DestinationBuilderUseCase,
    internal val inAppReview: InAppReview
) : ViewModel() {
    fun closeBottomSheet() {
        ratingRepository.launchIn(viewModelScope, ResetSignal)
    }
}
