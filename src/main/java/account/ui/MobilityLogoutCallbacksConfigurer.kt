/*
 * Configures the mobility logout use case to log failures at error level and success at info
 * level.
 */
package account.ui

import app.usecase.UseCase.UseCaseConfig.ConfigBuilder

object MobilityLogoutCallbacksConfigurer: (ConfigBuilder<Unit>) -> Unit {
    override fun invoke(config: ConfigBuilder<Unit>) {
        config.setOnError(MobilityLogoutErrorLogger)
        config.onSuccess = MobilityLogoutSuccessLogger
    }

}
