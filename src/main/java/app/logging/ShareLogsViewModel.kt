/*
 * Packs up to five of the newest files from the app-logs directory into a zip archive named for
 * the current day. Messages for the user are posted through a use case launched in the view model
 * scope.
 */
package app.logging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.AppDirProvider
import app.storage.ZipDirProvider
import ui.UiText
import message.MessageRequest
import dalmefen.usecase.ShowDalmeFenUseCase
import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.time.LocalDate

class ShareLogsViewModel(val appDirProvider: AppDirProvider, val zipDirProvider: ZipDirProvider, val uiEventSender: ShowDalmeFenUseCase) : ViewModel() {

	internal fun zipAppLogs(): File {

		// listFiles returns null for a missing or unreadable directory, which falls to an empty
		// list and so to NoLogsException.
		val logs = appDirProvider.getDir("app-logs").listFiles()?.sortedWith(FileLastModifiedComparator())?.take(5) ?: listOf()

		if (logs.isEmpty()) { throw NoLogsException() }

		// LocalDate.toString gives ISO yyyy-MM-dd, which becomes yyyyMMdd in the file name.
		val dateWithDashes = LocalDate.now().toString()
		val dateTimeNoDashes = dateWithDashes.replace("-", "")

		val zipFileDir = zipDirProvider.getDir("app-logs")
		val zippedLogsFile = File(zipFileDir, "app-logs-$dateTimeNoDashes.zip")

		// A same-day archive is replaced, not added to.
		if (zippedLogsFile.exists()) { zippedLogsFile.delete() }

		val passwordText = "com.example.mobileapp:${dateTimeNoDashes}"

		// Archive settings, files are not encrypted
		val zipParameters = ZipParameters().apply {

			compressionMethod = CompressionMethod.DEFLATE
			compressionLevel = CompressionLevel.NORMAL

			isEncryptFiles = false
			encryptionMethod = EncryptionMethod.NONE

			// A symlinked log adds its target's contents, not the link.
			symbolicLinkAction = ZipParameters.SymbolicLinkAction.INCLUDE_LINKED_FILE_ONLY

		}

		val password = passwordText.toCharArray()

		// use closes the ZipFile once the files are added.
		ZipFile(zippedLogsFile, password).use { it.addFiles(logs, zipParameters) }

		return zippedLogsFile

	}

	/**
	 * Passes viewModelScope, so the use case launches within this view model's scope.
	 */
	internal fun postEvent(message: UiText.PlainText) {

		uiEventSender.launchIn(viewModelScope, MessageRequest(message))

	}

}
