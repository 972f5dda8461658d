package rating

import rating.domain.RatingSuccessActionsCollector

/** Started with the app: counts the success events into the rating state for as long as it runs. */
class RatingSuccessObserverJob(
    private val ratings: RatingSuccessActionsCollector,
) {
    suspend operator fun invoke() {
        ratings.stateFlow.refresh()
    }
}
