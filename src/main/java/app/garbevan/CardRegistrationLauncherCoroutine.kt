/*
 * Collects the request flow and hands each transaction to a registration handler, which binds it
 * to the shared state and starts the card activity. With collectLatest, a new emission cancels any
 * handler still running for the previous one.
 */
package app.garbevan

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import eu.nets.pia.ProcessResult
import eu.nets.pia.card.CardProcessError
import eu.nets.pia.card.CardProcessActivityLauncherInput
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

class CardRegistrationLauncherCoroutine(
    private val requestFlow: Flow<Transaction>,
    private val transactionState: MutableState<Transaction>,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<CardProcessActivityLauncherInput, ProcessResult<CardProcessError>>
) {
    suspend operator fun invoke() {
        // Suspends for as long as the flow is active, so it must run inside a coroutine such as
        // the launcher's LaunchedEffect.
        requestFlow.collectLatest(
            action = CardRegistrationPaymentHandler(
                transactionState = transactionState,
                context = context,
                launcher = launcher
            )
        )
    }
}
