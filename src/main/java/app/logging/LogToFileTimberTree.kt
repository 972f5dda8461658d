package app.logging

import android.util.Log
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import timber.log.Timber

/**
 * Appends every log line to a file a day in [dir], the folder that sharing logs zips.
 */
class LogToFileTimberTree(private val dir: File) : Timber.Tree() {

    @Synchronized
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val file = File(dir.apply { mkdirs() }, "app-log-${LocalDate.now()}.txt")
        val level = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            else -> "A"
        }
        file.appendText("${LocalDateTime.now()} $level/${tag ?: "-"}: $message\n")
    }
}
