/*
 * Collects qrCodeFlow through a QrCodeCollector, which pushes each emitted code into the view
 * model's state until the flow ends.
 */
package account.bankid

import app.bankid.model.QrCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

private class AnimateQrCodeContinuation(
    private val qrCodeFlow: Flow<QrCode>,
    private val viewModel: AccountViewModel
) {

    suspend fun invoke(scope: CoroutineScope) {
        qrCodeFlow.collect(QrCodeCollector(viewModel))
    }
}
