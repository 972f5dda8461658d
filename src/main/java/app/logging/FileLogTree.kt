/*
 * Forwards Timber log calls to Firebase Crashlytics. Messages at or above minLevel become lines
 * such as "[WARN] (tag=Net): text", and any throwable is recorded as an exception.
 */
package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class FileLogTree(private val minLevel: Int) : Timber.Tree() {

	/**
	 * Lazy, so getInstance runs only when something is first logged.
	 */
	private val fileLogger = lazy { FirebaseCrashlytics.getInstance() }

	override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

		// HTTP-tagged calls are dropped entirely, throwables included.
		if (tag in ignoredTags) { return }

		if (priority >= minLevel) {

			val tagString = if(tag.isNullOrEmpty()) { "" } else { " (tag=${tag})" }

			val fileLoggerInstance = fileLogger.value

			val logLine = "[" + when (priority) {

				Log.VERBOSE -> "VERBOSE"
				Log.DEBUG -> "DEBUG"
				Log.INFO -> "INFO"
				Log.WARN -> "WARN"
				Log.ERROR -> "ERROR"
				Log.ASSERT -> "ASSERT"
				else -> "UNKNOWN:$priority"

			} + "]${tagString}: " + message

			fileLoggerInstance.log(logLine)

		}

		// Throwables are recorded even when priority is below minLevel.
		t?.let {

			fileLogger.value.recordException(it)

		}

	}

	private companion object {

		private val ignoredTags = listOf("HTTP")

	}

}
