/*
 * Reports a failed FCM token registration through the view model's showError, passing the generic
 * error message resource, a fixed log text and the thrown error.
 */
package app.onboarding.signup

import se.q8.mobileapp.R

class OnFcmRegisterError(private val viewModel: OnboardingViewModel) : (Throwable) -> Unit {
    /**
     * Called when the [throwable] use-case error occurs.
     */
    override fun invoke(throwable: Throwable) {
        viewModel.showError(
            R.string.error_generic_msg,
            "Failed register FCM token",
            throwable
        )
    }
}
