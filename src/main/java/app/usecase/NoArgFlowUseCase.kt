/*
 * Specialises the flow use case to Unit arguments, so callers pass only a scope and an optional
 * callback builder that defaults to no callbacks.
 */
package app.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class NoArgFlowUseCase<ReturnType> : FlowUseCase<Unit, ReturnType>() {

    suspend fun collect(
        scope: CoroutineScope,
        f: FlowUseCase.Config.Builder<ReturnType>.() -> Unit = {},
    ) {
        collect(scope = scope, arg = Unit, configMaker = f)
    }

    fun launchIn(
        scope: CoroutineScope,
        f: FlowUseCase.Config.Builder<ReturnType>.() -> Unit = {},
    ) {
        // Passing this, not scope, makes the collection a child of the launched coroutine.
        scope.launch { collect(this, f) }
    }

    /** The same as [launchIn], in the form callers write. */
    fun observe(
        scope: CoroutineScope,
        onConfigure: FlowUseCase.Config.Builder<ReturnType>.() -> Unit = {},
    ) = launchIn(scope, onConfigure)
}
