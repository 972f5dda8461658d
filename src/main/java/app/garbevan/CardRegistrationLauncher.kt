/*
 * Launches card registration each time the given flow emits a transaction and reports every result
 * through onResult. A saveable transaction state is shared by the launching coroutine, which
 * writes it, and the result callback, which reads it. This lets each result be mapped against the
 * transaction that started the activity.
 */
package app.garbevan

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import eu.nets.pia.card.CardProcessActivityResultContract
import paymentgate.PaymentGateRequest
import kotlinx.coroutines.flow.Flow
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

@Composable
fun CardRegistrationLauncher(launchRequest: Flow<Transaction>, onResult: (Transaction, PaymentGateRequest) -> Unit) {
    val context = LocalContext.current
    // Saveable, so the bound transaction is kept across recreation while the card activity is in
    // front; it starts as Transaction.EMPTY.
    val transactionState = rememberSaveable(init = EmptyTransactionProvider)
    // Wrapping onResult lets a newer lambda from recomposition take effect without rebuilding the
    // callback or restarting collection.
    val currentOnResult = rememberUpdatedState(onResult)
    val launcher =
        rememberLauncherForActivityResult(
            contract = CardProcessActivityResultContract(),
            onResult =
                remember(transactionState, currentOnResult) {
                    CardRegistrationCallbacks(
                        transactionState = transactionState,
                        onResultState = currentOnResult
                    )
                }
        )

    // Restarts only when the launcher or the flow instance changes; leaving composition cancels
    // collection.
    LaunchedEffect(launcher, launchRequest) {
        CardRegistrationLauncherCoroutine(
            requestFlow = launchRequest,
            transactionState = transactionState,
            context = context,
            launcher = launcher
        )
            .invoke()
    }
}
