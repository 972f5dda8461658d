package rating.domain

import kotlinx.coroutines.coroutineScope

/** Reports one success event to the rating flow and returns once it has been handed on. */
class NotifySuccessJob(
    private val successActions: SuccessActionFlow,
) {
    suspend operator fun invoke() {
        coroutineScope { successActions.notifySuccess(this) }
    }
}
