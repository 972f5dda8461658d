/*
 * Coroutine exception handler that logs each uncaught exception at debug level; callers choose the
 * context key it registers under.
 */
package app.vehicle.sync

import logging.AppLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ConditionSyncErrorHandler(
        key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLog.d(exception)
    }
}
