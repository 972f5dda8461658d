/*
 * Configures a use case so that any failure is handled by OnFcmRegisterError bound to the given
 * view model.
 */
package app.onboarding.signup

import app.usecase.UseCase.UseCaseConfig

class FcmErrorConfigurator(private val viewModel: OnboardingViewModel) : (UseCaseConfig.ConfigBuilder<Unit>) -> Unit {
    override fun invoke(cfg: UseCaseConfig.ConfigBuilder<Unit>) {
        cfg.onError = OnFcmRegisterError(viewModel)
    }
}
