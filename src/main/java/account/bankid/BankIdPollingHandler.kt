/*
 * Reacts to the start of polling, bound as a function reference whose receiver must be an
 * AccountViewModel. When isRetry is false it logs and has the view model's userDataCollector
 * launch QrRoute.Screen in viewModelScope with no extra configuration. When isRetry is true it
 * only logs and leaves navigation alone.
 */
package account.bankid

import androidx.lifecycle.viewModelScope
import app.qr.QrRoute
import app.usecase.NoOpConfigurer
import kotlin.jvm.internal.FunctionReferenceImpl
import nh.a_2

internal class BankIdPollingHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
): FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Boolean, Unit> {
    override fun invoke(isRetry: Boolean) {
        // The receiver is the object the reference was bound to, so any other type makes this cast
        // throw ClassCastException.
        val viewModel = (receiver as AccountViewModel)
        if (isRetry) {
            a_2.a.h("BankID polling started - navigation ignored due to isRetry flag.")
        } else {
            a_2.a.h("BankID polling started - navigating to QR code screen.")
            viewModel.userDataCollector.launch(
                viewModel.viewModelScope,
                QrRoute.Screen,
                NoOpConfigurer
            )
        }
    }
}
