/*
 * Runs one of three VelmetroViewModel actions chosen by kind: dismiss and then clear the receipt
 * store, dismiss only, or load the current receipt in the view model's scope.
 */
package app.receipt.success

import androidx.lifecycle.viewModelScope
import app.usecase.NoOpConfigurer
import app.velmetro.viewmodel.VelmetroViewModel
import app.velmetro.viewmodel.ReceiptParams
import kotlinx.coroutines.runBlocking

// Dispatches to a VelmetroViewModel action selected by `kind`.
class SuccessScreenAction(private val kind: Int, private val target: VelmetroViewModel) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                target.dismissSuccessScreen()
                val receiptStore = target.receiptStore
                // runBlocking holds the calling thread until clear returns, so the store is empty
                // before invoke returns.
                runBlocking { receiptStore.clear() }
            }
            1 -> target.dismissSuccessScreen()
            else -> target.receiptLoader.execute(target.viewModelScope, ReceiptParams.Current, NoOpConfigurer)
        }
    }
}
