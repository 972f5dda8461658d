package usecase

import app.product.Voucher
import app.vouchers.domain.VouchersRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads the user's active vouchers for the vouchers screen: [Callbacks.onLoading] first, then the
 * list or the error, on the caller's scope.
 */
class SignalObserver(private val repository: VouchersRepository) {

    class Callbacks {
        var onLoading: () -> Unit = {}
        var onSuccess: (List<Voucher>) -> Unit = {}
        var onError: (Throwable) -> Unit = {}
    }

    fun observe(scope: CoroutineScope, configure: Callbacks.() -> Unit): Job {
        val callbacks = Callbacks().apply(configure)
        return scope.launch {
            callbacks.onLoading()
            runCatching { repository.getActiveVouchers() }
                .onSuccess(callbacks.onSuccess)
                .onFailure { if (it is CancellationException) throw it else callbacks.onError(it) }
        }
    }
}
