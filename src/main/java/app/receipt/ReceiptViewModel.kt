package app.receipt

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.ui.UiState
import error2.ErrorMapper

/** The receipt sheet's PDF: fetched on the share button, then handed to the share sheet. */
class ReceiptViewModel(
    val historyLoader: ReceiptPdfLoader,
    val errorMapper: ErrorMapper,
) : ViewModel() {

    val uiState: MutableState<UiState<Uri>> = mutableStateOf(UiState.Idle())

    /** The last PDF fetched, so that sharing the same receipt again needs no new download. */
    var cachedReceipt: CachedReceipt? = null

    /** Back to idle once the PDF has gone to the share sheet (or its error was seen). */
    fun purge() {
        uiState.value = UiState.Idle()
    }
}

data class CachedReceipt(val transactionId: String, val uri: Uri)
