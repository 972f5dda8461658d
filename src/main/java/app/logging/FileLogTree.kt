package app.logging

import android.util.Log
import H5.h_2
import L5.x_2
import nh.a_2

class FileLogTree(private val minLevel: Int) : a_2.c_2() {

	/**
	 * The file logger is only created when the first line or throwable actually needs it.
	 */
	private val fileLogger = lazy { h_2.a() }

	override fun j(priority: Int, tag: String?, message: String, t: Throwable?) {

		// Ignored tags are dropped entirely, including any throwable that comes with them.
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

			// Queues the line together with the time elapsed since the logger started
			val logger = fileLoggerInstance.a
			val elapsedMillis = System.currentTimeMillis() - logger.d
			val writer = logger.g
			writer.e.a(x_2(writer, elapsedMillis, logLine))

		}

		// Throwables are forwarded whatever their priority, as long as the tag was not ignored.
		t?.let {

			fileLogger.value.b(it)

		}

	}

	private companion object {

		private val ignoredTags = listOf("HTTP")

	}

}
