package app.onboarding.signup

import app.usecase.UseCaseConfig

class FcmErrorConfigurator(private val viewModel: OnboardingViewModel) : (UseCaseConfig.ConfigBuilder<Pair<String, String>, Unit>) -> Unit {
    override fun invoke(cfg: UseCaseConfig.ConfigBuilder<Pair<String, String>, Unit>) {
        // Assigning onError replaces any handler already set on this builder.
        cfg.onError = OnFcmRegisterError(viewModel)
    }
}
