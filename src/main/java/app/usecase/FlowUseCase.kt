/*
 * Runs a flow built by a subclass and reports its lifecycle through callbacks assembled from a
 * builder lambda. collect turns the lambda into a Config, filling unset callbacks with no-ops or a
 * default error handler. It then cancels the collection recorded in job, builds the flow on
 * Dispatchers.Default and launches its collection in the given scope. The new job is stored, so a
 * later collect on the same instance replaces the running collection instead of adding a second
 * one.
 */
package app.usecase

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class FlowUseCase<Arg, ReturnType> {

    /**
     * Holds the latest launched collection so the next collect call can cancel it.
     */
    private var job: Job? = null

    protected abstract suspend fun createFlow(arg: Arg): Flow<ReturnType>

    class Config<T>(
        val context: CoroutineContext,
        val onStart: () -> Unit,
        val onNext: (T) -> Unit,
        val onComplete: () -> Unit,
        val onError: (Throwable) -> Unit,
        isEnabled: Boolean,
    ) {
        class Builder<T> {
            var onStart: (() -> Unit)? = null
            var onNext: ((T) -> Unit)? = null
            var onComplete: (() -> Unit)? = null
            /**
             * Renames the property setter on the JVM, since it would otherwise have the same
             * signature as the setOnError function below.
             */
            @set:JvmName("assignOnError")
            var onError: ((Throwable) -> Unit)? = null
            /**
             * Fixed at true, so the previous job is cancelled on every collect.
             */
            val isEnabled: Boolean = true

            fun onError(onError: (Throwable) -> Unit) {
                this.onError = onError
            }

            fun setOnError(onError: (Throwable) -> Unit) {
                this.onError = onError
            }
        }
    }

    suspend fun collect(
        scope: CoroutineScope,
        arg: Arg,
        configMaker: Config.Builder<ReturnType>.() -> Unit,
    ) {
        val configBuilder = Config.Builder<ReturnType>().apply(configMaker)

        // Unset callbacks become no-ops, and a missing onError falls back to DefaultErrorHandler,
        // which is given this use case's class.
        val config = Config(
            context = Dispatchers.Default,
            onStart = configBuilder.onStart ?: {},
            onNext = configBuilder.onNext ?: {},
            onComplete = configBuilder.onComplete ?: {},
            onError = configBuilder.onError ?: DefaultErrorHandler<ReturnType>(this.javaClass),
            isEnabled = configBuilder.isEnabled,
        )

        // Stops the previous collection before starting a new one
        if (configBuilder.isEnabled) {
            job?.also { if (it.isActive) it.cancel() }
        }

        try {
            // Only building the flow happens here; the collection runs later in the launched job,
            // so this call returns without waiting for any values.
            withContext(config.context) { createFlow(arg) }
                .flowOn(config.context)
                .onStart { config.onStart() }
                .onEach { config.onNext(it) }
                .onCompletion {
                    // Cancellation fires neither callback. A null cause means normal completion
                    // and calls onComplete, while any other throwable goes to onError.
                    if (it !is CancellationException) {
                        it.takeIf { it != null }?.let { config.onError(it) } ?: config.onComplete()
                    }
                }
                // Errors are already reported in onCompletion
                .catch { }
                .also { job = scope.launch { it.collect() } }
        } catch (e: Throwable) {
            // Failures thrown while building the flow are reported on the caller's context rather
            // than on Dispatchers.Default.
            withContext(scope.coroutineContext) {
                config.onError(e)
            }
        }
    }
}
