/*
 * Zips recent app logs and offers them through the system share chooser, reporting each failure to
 * the user as a message event. A missing-logs error or any other throwable from zipping ends the
 * flow early. The zip is exposed through the app's FileProvider authority, with read permission
 * granted to the receiving app.
 */
package app.logging

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.info.AppInfo
import ui.UiText
import timber.log.Timber

suspend fun ShareLogsViewModel.shareLogs(context: Context) {

	val logsFile = try {

		zipAppLogs()

	} catch (e: NoLogsException) {

		postEvent(UiText.PlainText("No logs available!"))
		null

	} catch (e: Throwable) {

		Timber.e(e, "Failed to share app logs!")

		postEvent(UiText.PlainText("Failed to share logs! Exception is: ${e.message}"))
		null

	}

	if (logsFile == null) { return }

	val logsUri = FileProvider.getUriForFile(
		context,
		context.packageName + ".fileprovider",
		logsFile
	)

	val shareIntent = Intent().apply {

		action = Intent.ACTION_SEND

		putExtra(Intent.EXTRA_SUBJECT, "App Logs v. ${AppInfo.versionName}")
		putExtra(Intent.EXTRA_STREAM, logsUri)

		// Setting clipData as well as EXTRA_STREAM lets the read-grant flag reach the URI.
		clipData = ClipData.newRawUri("", logsUri)

		type = "application/zip"

		flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

	}

	val chooserIntent = Intent.createChooser(
		shareIntent,
		null
	)

	try {

		context.startActivity(chooserIntent)

	} catch (e: ActivityNotFoundException) {

		Timber.e(e, "No suitable activity to share logs!")

		postEvent(UiText.PlainText("Please install an e-mail client first!"))

	}

}
