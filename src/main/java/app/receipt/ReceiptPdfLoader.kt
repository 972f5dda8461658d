package app.receipt

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.events.EventSink
import app.history.data.PurchaseHistoryApi
import app.ui.UiState
import app.usecase.UseCase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Downloads the receipt PDF of a transaction into the cache and gives its shareable content URI. */
class ReceiptPdfLoader internal constructor(
    private val api: PurchaseHistoryApi,
    private val context: Context,
) : UseCase<String, Uri>() {

    override suspend fun doExecute(input: String): Uri {
        val file = File(context.cacheDir, "receipts/$input.pdf").apply { parentFile?.mkdirs() }
        api.getPurchasePdf(input).byteStream().use { pdf -> file.outputStream().use { pdf.copyTo(it) } }
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    fun load(scope: CoroutineScope, transactionId: String, configurer: UseCaseConfig.ConfigBuilder<Uri>.() -> Unit): Job =
        launchIn(scope, transactionId, configurer)
}

/** Opens the share sheet for the receipt PDF that [pdf] holds. */
fun EventSink.sharePdf(context: Context, pdf: UiState.Success<*>) {
    val uri = pdf.data as Uri
    val share = Intent(Intent.ACTION_SEND)
        .setType("application/pdf")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // The clip data carries the read grant to the app picked in the chooser.
    share.clipData = ClipData.newRawUri("", uri)
    context.startActivity(Intent.createChooser(share, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
