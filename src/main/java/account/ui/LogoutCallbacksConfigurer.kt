/*
 * Routes a Unit use case's errors to LogoutErrorLogger and sets no other callback.
 */
package account.ui

import app.usecase.UseCase.UseCaseConfig.ConfigBuilder

object LogoutCallbacksConfigurer: (ConfigBuilder<Unit>) -> Unit {
    override fun invoke(config: ConfigBuilder<Unit>) {
        config.setOnError(LogoutErrorLogger)
    }

}
