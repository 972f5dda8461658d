package logging

import android.util.Log
import timber.log.Timber

/**
 * The app's log, over Timber: every call goes to the planted trees (the debug tree, the log-file
 * tree and the crash-report tree). Messages are format strings with [args].
 */
object AppLog {

    /** The same log, for callers that write AppLog.logger.x / AppLog.writer.x. */
    val logger: AppLog get() = this
    val writer: AppLog get() = this

    /** Tags the next call. */
    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    fun log(message: String, vararg args: Any?) = Timber.log(Log.DEBUG, message, *args)

    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun d(t: Throwable?) = Timber.d(t)
    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)
    fun w(message: String, vararg args: Any?) = Timber.w(message, *args)
    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)
    fun e(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)
    fun warn(t: Throwable?, message: String, vararg args: Any?) = Timber.w(t, message, *args)
    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)
    fun error(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    /** Logs [throwable] as an error: the crash-report tree records it. */
    fun recordException(throwable: Throwable) = Timber.e(throwable)

    fun logErrorAndReportToRemoteLog(throwable: Throwable, message: String) = Timber.e(throwable, message)
}
