package app.onboarding.signup

import app.events3.AccountMigrationEvent
import timber.log.Timber

/**
 * Takes Unit because the use case yields no value. Success reaches the view model only as a
 * MembershipActivated event.
 */
class OnMembershipSignedUp(private val viewModel: OnboardingViewModel) : (Unit) -> Unit {
    /**
     * Called with the use-case result when it completes successfully.
     */
    override fun invoke(result: Unit) {
        Timber.i("Did sign up for membership account.")
        viewModel.events.dispatch(AccountMigrationEvent.MembershipActivated)
    }
}
