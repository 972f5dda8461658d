package app.onboarding.signup

import app.events3.AccountMigrationEvent

/**
 * Takes Unit because the use case yields no value. Success reaches the view model only as a
 * MembershipActivated event.
 */
class OnMembershipSignedUp(private val viewModel: OnboardingViewModel) : (Unit) -> Unit {
    /**
     * Called with the use-case result when it completes successfully.
     */
    override fun invoke(result: Unit) {
        nh.a_2.a.c("Did sign up for membership account.")
        viewModel.events.send(AccountMigrationEvent.MembershipActivated)
    }
}
