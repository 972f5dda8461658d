package app.usecase

import timber.log.Timber

/**
 * The error handler of a flow use case whose caller set none: logs the error and rethrows it
 * wrapped, naming the use case, as UseCase does.
 */
class DefaultErrorHandler<T>(private val useCaseClass: Class<out FlowUseCase<*, T>>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, "Unhandled error in %s", useCaseClass.name)
        throw RuntimeException("Unhandled error in ${useCaseClass.name}", error)
    }
}
