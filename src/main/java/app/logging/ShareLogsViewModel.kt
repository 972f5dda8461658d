package app.logging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.AppDirProvider
import app.storage.ZipDirProvider
import ui.UiText
import app.usecase.NoOpConfigurer
import message.MessageRequest
import dalmefen.usecase.ShowDalmeFenUseCase
import xb.g_2
import xb.k_2
import java.io.File
import java.io.IOException
import java.time.LocalDate

/**
 * Builds the zipped log bundle and reports outcomes to the user as dismissible messages.
 */
class ShareLogsViewModel(val appDirProvider: AppDirProvider, val zipDirProvider: ZipDirProvider, val uiEventSender: ShowDalmeFenUseCase) : ViewModel() {

	internal fun zipAppLogs(): File {

		// Keeps at most the five newest files; a missing or unlistable folder gives an empty list.
		val logs = appDirProvider.getDir("app-logs").listFiles()?.sortedWith(FileLastModifiedComparator())?.take(5) ?: listOf()

		// The share step catches this and shows a no-logs message instead of an error.
		if (logs.isEmpty()) { throw NoLogsException() }

		val dateWithDashes = LocalDate.now().toString()
		// The archive name keeps only the digits of the ISO date, so there is one name per day.
		val dateTimeNoDashes = dateWithDashes.replace("-", "")

		val zipFileDir = zipDirProvider.getDir("app-logs")
		val zippedLogsFile = File(zipFileDir, "app-logs-$dateTimeNoDashes.zip")

		// A same-day archive is replaced, so the model below normally starts empty instead of
		// reading the old file.
		if (zippedLogsFile.exists()) { zippedLogsFile.delete() }

		val passwordText = "com.example.mobileapp:${dateTimeNoDashes}"

		// Archive settings, files are not encrypted
		val zipParameters = xb.l_2().apply {

			a = 2
			b = 6

			c = false

			d = yb.a_2.NONE
			e = true

			f = 3
			g = 2

			k = 0L
			l = -1L

			m = true
			n = true

			q = xb.l_2.a_2.INCLUDE_LINKED_FILE_ONLY

		}

		val password = passwordText.toCharArray()

		val zipFile = pb.a_2()
		val headerWriter = ub.c_2()

		zipFile.c = 4096
		zipFile.d = ArrayList()
		zipFile.e = true
		zipFile.a = zippedLogsFile

		val progressMonitor = zb.a_2()
		progressMonitor.a = zb.a_2.a_3.READY

		if (logs.size == 0) { throw tb.a_2("input file List is null or empty") }

		// Reads the existing archive model, or starts a new one
		if (zipFile.b == null) {

			if (!zippedLogsFile.exists()) {

				zipFile.b = k_2().also { it.h = zippedLogsFile }

			} else {

				if (!zippedLogsFile.canRead()) { throw tb.a_2("no read access for the input zip file") }

				try {

					// use closes the file handle even when reading the existing archive fails.
					zipFile.a().use { randomAccessFile ->

						zipFile.b = ub.a_2().a(randomAccessFile, g_2(zipFile.c, zipFile.e)).also { it.h = zippedLogsFile }

					}

				} catch (e: tb.a_2) {

					// The library's own exception passes through unchanged; only IO errors get
					// wrapped.
					throw e

				} catch (e: IOException) {

					throw tb.a_2(e)

				}

			}

		}

		if (zipFile.b == null) { throw tb.a_2("internal error: zip model is null") }

		if (zippedLogsFile.exists() && zipFile.b.f) {
			throw tb.a_2("Zip file already exists. Zip file format does not allow updating split/spanned files")
		}

		val zipModel = zipFile.b

		val addFilesTask = Ab.e_2(zipModel, password, headerWriter, Ab.g_2.a_2(progressMonitor))

		addFilesTask.b(Ab.e_2.a_2(logs, zipParameters, g_2(zipFile.c, zipFile.e)))

		// The archive is closed before the file is handed back for sharing.
		zipFile.close()

		return zippedLogsFile

	}

	internal fun postEvent(message: UiText.PlainText) {

		uiEventSender.execute(viewModelScope, MessageRequest(message), NoOpConfigurer)

	}

}
