/*
 * Configures a use case so its failures are logged by OpenUrlErrorLogger along with the target
 * url.
 */
package app.onboarding.signup

import app.usecase.UseCase.UseCaseConfig

class OpenUrlErrorConfigurator(private val url: String) : (UseCaseConfig.ConfigBuilder<Unit>) -> Unit {
    override fun invoke(cfg: UseCaseConfig.ConfigBuilder<Unit>) {
        cfg.onError = OpenUrlErrorLogger(url)
    }
}
