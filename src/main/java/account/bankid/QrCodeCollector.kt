/*
 * Feeds each emitted QR code into the view model's uiStateFlow, as the current state carrying that
 * code.
 */
package account.bankid

import app.bankid.model.QrCode
import kotlinx.coroutines.flow.FlowCollector

internal class QrCodeCollector(private val viewModel: AccountViewModel) : FlowCollector<QrCode> {
    override suspend fun emit(value: QrCode) {
        val state = viewModel.getUiState().withData(value)
        viewModel.uiStateFlow.value = state
    }
}
