package app.usecase

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Base class for use cases that run [doExecute] on a background dispatcher and report the
 * result through callbacks on the caller's coroutine context.
 */
abstract class UseCase<in Arg, ReturnType> {
  /**
   * Executes a [UseCase] of a given [Arg] type and returns a [ReturnType].
   * It suspends until the result is available and rethrows the error if the [UseCase] fails.
   */
  suspend fun execute(input: Arg): ReturnType {
    // Turns the callback API into a suspending result; exactly one of the two callbacks completes
    // it.
    val deferred = CompletableDeferred<ReturnType>()
    executeWithCallbacks(input) {
      onSuccess = { deferred.complete(it) }
      // This replaces the default that would throw a wrapped error.
      setOnError { deferred.completeExceptionally(it) }
    }
    // Rethrows the original error from doExecute, not a RuntimeException wrapper.
    return deferred.await()
  }

  /**
   * Launches in the [scope], meaning it uses that Coroutine context and just calls
   * [executeWithCallbacks].
   *
   * @param scope The [CoroutineScope] to launch the use case in. This determines the coroutine
   * context within which the [UseCase] will execute.
   * @param input The argument for this [UseCase]
   * @param configurer A lambda function to provide custom configuration for this [UseCase].
   * An instance of [UseCaseConfig.ConfigBuilder] is passed to this lambda to define how the
   * [UseCase] should behave upon success or failure.
   * @return Returns a [Job] representing the coroutine launched to execute the [UseCase].
   */
  fun launchIn(
    scope: CoroutineScope,
    input: Arg,
    configurer: UseCaseConfig.ConfigBuilder<ReturnType>.() -> Unit = {},
  ): Job = scope.launch { executeWithCallbacks(input, configurer) }

  /** The same as [launchIn], in the forms callers write. */
  fun launch(
    scope: CoroutineScope,
    input: Arg,
    configurer: UseCaseConfig.ConfigBuilder<ReturnType>.() -> Unit = {},
  ): Job = launchIn(scope, input, configurer)

  fun execute(
    scope: CoroutineScope,
    input: Arg,
    configurer: UseCaseConfig.ConfigBuilder<ReturnType>.() -> Unit = {},
  ): Job = launchIn(scope, input, configurer)

  operator fun invoke(
    scope: CoroutineScope,
    input: Arg,
    configurer: UseCaseConfig.ConfigBuilder<ReturnType>.() -> Unit = {},
  ): Job = launchIn(scope, input, configurer)

  /**
   * This function is for more manual configurations of when you want to modify the context you're
   * coming from or give special functions like completion or error handlers.
   *
   * @param input The argument for this [UseCase]
   * @param configurer A lambda function to provide custom configuration for this [UseCase].
   * An instance of [UseCaseConfig.ConfigBuilder] is passed to this lambda to define how the
   * [UseCase] should behave upon success or failure.
   */
  suspend fun executeWithCallbacks(
    input: Arg,
    configurer: UseCaseConfig.ConfigBuilder<ReturnType>.() -> Unit,
  ) {
    // Captured before any switch so callbacks are delivered back on the caller's context.
    val currentContext = coroutineContext
    val builder = UseCaseConfig.ConfigBuilder<ReturnType>().apply(configurer)
    // Captured here so the default error handler names the concrete subclass.
    val useCaseClass = javaClass
    val config = UseCaseConfig<ReturnType>(
      context = Dispatchers.Default,
      onStart = builder.onStart ?: {},
      onSuccess = builder.onSuccess ?: {},
      onError = builder.onError ?: { error ->
        Timber.e(error, "Unhandled error in %s", useCaseClass.name)
        // With no onError set, a failure is logged and rethrown wrapped, naming the concrete
        // subclass.
        throw RuntimeException("Unhandled error in ${useCaseClass.name}", error)
      },
      sticky = builder.sticky,
    )
    config.run {
      // job is per instance, so a sticky run cancels this instance's previous run.
      if (builder.sticky && job?.isActive == true) {
        job?.cancel()
      }
      // Runs on the caller's context, before the switch to Dispatchers.Default.
      onStart()
      // withContext returns only after its launched child finishes, so this call suspends until a
      // callback has run.
      job = withContext(Dispatchers.Default) {
        launch {
          // Any throwable from doExecute goes to onError instead of propagating.
          runCatching { doExecute(input) }
            .run {
              // Callbacks are delivered on the caller's context.
              withContext(currentContext) {
                // These are Result.onSuccess/onFailure; the configured callbacks are reached
                // through config to keep the two apart.
                onSuccess { result ->
                  config.onSuccess(result)
                }.onFailure { error ->
                  config.onError(error)
                }
              }
            }
        }
      }
    }
  }

  /**
   * The inner function receives the [UseCase] argument [input] and processes it to produce
   * the desired result.
   */
  protected abstract suspend fun doExecute(
    input: Arg
  ): ReturnType

  //region: Behavior Transfer
  private var job: Job? = null

  /**
   * An object that stores [UseCase]'s configuration.
   * @param sticky Indicates if the [UseCase] should process only one request at a time.
   * If true, running a new [UseCase] will cancel any existing instances back to back.
   * @property onStart A lambda expression to execute when the [UseCase] starts.
   * @property onSuccess A lambda expression to execute when the [UseCase] completes successfully,
   * receiving the result as a parameter.
   * @property onError A lambda expression to execute if the [UseCase] throws an exception,
   * handling the error accordingly.
   */
  class UseCaseConfig<T>(
    val context: CoroutineContext,
    val onStart: () -> Unit,
    val onSuccess: (T) -> Unit,
    val onError: (Throwable) -> Unit,
    sticky: Boolean,
  ) {
    /**
     * A builder class to construct [UseCaseConfig] instances. It follows the builder pattern
     * to allow step-by-step construction of the configuration object.
     */
    class ConfigBuilder<T> {
      var onStart: (() -> Unit)? = null
      var onSuccess: ((T) -> Unit)? = null
      @set:JvmName("assignOnError")
      var onError: ((Throwable) -> Unit)? = null
      /**
       * Always true; a builder cannot turn it off.
       */
      val sticky: Boolean = true

      fun setOnError(onError: (Throwable) -> Unit) {
        this.onError = onError
      }

      fun onError(onError: (Throwable) -> Unit) {
        this.onError = onError
      }
    }
  }

  //endregion
}
