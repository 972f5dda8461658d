/*
 * Starts card tokenization for one transaction. It records the transaction in the shared state for
 * the result callback, initializes the payment SDK with the context, and builds a tokenization
 * process limited to five card schemes. It then launches the card activity, whose result comes
 * back through the launcher.
 */
package app.garbevan

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import eu.nets.pia.ProcessResult
import eu.nets.pia.card.CardProcessError
import eu.nets.pia.PiaSDK
import eu.nets.pia.card.CardProcessActivityLauncherInput
import eu.nets.pia.card.CardScheme
import eu.nets.pia.wallets.PaymentProcess
import logging.AppLog
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import eu.nets.pia.ContextInitializer

class CardRegistrationPaymentHandler(
    private val transactionState: MutableState<Transaction>,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<CardProcessActivityLauncherInput, ProcessResult<CardProcessError>>
) : suspend (Transaction) -> Unit {
    override suspend fun invoke(transaction: Transaction) {
        AppLog.i("Received request to register a new EMV card. [%s]", transaction)

        // Rebind the current transaction.
        transactionState.value = transaction

        // Runs on every request, before PaymentProcess and PiaSDK are used.
        ContextInitializer.initialize(context)

        // Invoke the payment provider process using the redirect tokenization registration method.
        val tokenization =
            PaymentProcess.cardTokenization(
                transaction.toMerchantIDAndEnvironmentPair(),
                arrayOf(
                    CardScheme.amex,
                    CardScheme.dinersClubInternational,
                    CardScheme.jcb,
                    CardScheme.maestro,
                    CardScheme.sBusiness
                ).toSet(),
                RedirectTokenizationRegistration(transaction = transaction)
            )
        // Registration passes true here, while the token payment handler passes false.
        PiaSDK.startCardProcessActivity(launcher, tokenization, true)
    }
}
