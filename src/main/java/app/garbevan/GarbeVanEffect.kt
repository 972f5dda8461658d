/*
 * Connects a flow of bank-card transactions to the card-process activity and back. A coroutine
 * receives the flow, the saved transaction state and the launcher and drives the launches. The
 * result callback reads the transaction from that state, maps the activity result against it and
 * passes both to the caller.
 */
package app.garbevan

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import app.payment.netaxept.mapTransactionResult
import eu.nets.pia.card.CardProcessActivityResultContract
import kotlinx.coroutines.flow.Flow
import paymentgate.PaymentGateRequest
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction

/**
 * Pays each bank-card transaction that [eventReceiver] emits with the card's token, and hands the
 * transaction and its outcome to [onResult].
 */
@Composable
fun GarbeVanEffect(
    eventReceiver: Flow<BankCardTransaction>,
    onResult: (BankCardTransaction, PaymentGateRequest) -> Unit,
) {
    val context = LocalContext.current
    // Saveable state lets a result that reaches a recreated screen still find its transaction;
    // EMPTY is the start value.
    val transactionState = rememberSaveable { mutableStateOf(BankCardTransaction.EMPTY) }
    // Holding the latest onResult keeps the launcher's callback from calling a stale lambda after
    // recomposition.
    val currentOnResult = rememberUpdatedState(onResult)
    val launcher = rememberLauncherForActivityResult(CardProcessActivityResultContract()) { result ->
        val transaction = transactionState.value
        currentOnResult.value(transaction, result.mapTransactionResult(transaction.transaction))
    }

    // The effect restarts when the launcher or the flow changes, which cancels the previous
    // coroutine.
    LaunchedEffect(launcher, eventReceiver) {
        CardTransactionLauncherCoroutine(
            requestFlow = eventReceiver,
            transactionState = transactionState,
            context = context,
            launcher = launcher
        ).invoke()
    }
}
