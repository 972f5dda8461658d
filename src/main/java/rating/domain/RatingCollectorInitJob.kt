package rating.domain

/** Started with the app: opens the rating sheet each time the rating state turns Success. */
class RatingCollectorInitJob(
    private val ratings: RatingSuccessActionsCollector,
) {
    suspend operator fun invoke() {
        ratings.init()
    }
}
