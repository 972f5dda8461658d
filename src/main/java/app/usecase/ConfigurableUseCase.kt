/*
 * Adapts the argument-taking use case to one that needs none, passing Unit into the base class's
 * callback-driven execute and launch entry points.
 */
package app.usecase

import kotlinx.coroutines.CoroutineScope

abstract class ConfigurableUseCase<ReturnType> : UseCase<Unit, ReturnType>() {
    suspend fun execute(config: UseCase.UseCaseConfig.ConfigBuilder<ReturnType>.() -> Unit) {
        executeWithCallbacks(Unit, config)
    }

    fun launchWith(
        scope: CoroutineScope,
        config: UseCase.UseCaseConfig.ConfigBuilder<ReturnType>.() -> Unit,
    ) {
        launchIn(scope, Unit, config)
    }
}
