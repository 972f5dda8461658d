package app.location

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Hands a line to the crash reports, so that it shows beside a later crash. */
object CrashLogger {
	fun log(context: Context, message: String) = log(message)

	fun log(message: String) = FirebaseCrashlytics.getInstance().log(message)
}
