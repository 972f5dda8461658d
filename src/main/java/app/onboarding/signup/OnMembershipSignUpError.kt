/*
 * Reports a failed membership sign-up through the view model's showError, passing the membership
 * sign-up error resource, a fixed log text and the throwable.
 */
package app.onboarding.signup

import se.q8.mobileapp.R

class OnMembershipSignUpError(private val viewModel: OnboardingViewModel) : (Throwable) -> Unit {
    /**
     * Called when the [throwable] use-case error occurs.
     */
    override fun invoke(throwable: Throwable) {
        viewModel.showError(
            R.string.error_membership_signup,
            "Failed to signUp for membership",
            throwable,
        )
    }
}
