/*
 * Starts a payment with a stored card token for one bank card transaction. It records the
 * transaction in the shared state and initializes the payment SDK. It then builds a token payment
 * from the card's token ID, pan hash and brand, with no prompt, and launches the card activity.
 * The activity's result is delivered through the launcher.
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
import eu.nets.pia.wallets.CardDisplay
import eu.nets.pia.wallets.PaymentProcess
import eu.nets.pia.wallets.TokenizedCardPrompt
import logging.AppLog
import app.payments.model.CardBrand
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import eu.nets.pia.ContextInitializer

class CardTransactionPaymentHandler(
    private val transactionState: MutableState<BankCardTransaction>,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<CardProcessActivityLauncherInput, ProcessResult<CardProcessError>>
) : suspend (BankCardTransaction) -> Unit {
    override suspend fun invoke(inputTransaction: BankCardTransaction) {
        AppLog.i(
            "Received request to process a payment transaction with a(n) %s EMV card. [%s]",
            inputTransaction.bankCard,
            inputTransaction.transaction
        )

        // Rebind the current transaction.
        transactionState.value = inputTransaction

        ContextInitializer.initialize(context)

        // Invoke the payment provider process.
        val payment =
            PaymentProcess.cardTokenPayment(
                inputTransaction.transaction.toMerchantIDAndEnvironmentPair(),
                inputTransaction.bankCard.tokenId,
                inputTransaction.bankCard.panHash,
                CardDisplay.card(
                    when (inputTransaction.bankCard.brand) {
                        CardBrand.VISA -> CardScheme.visa
                        CardBrand.MASTERCARD -> CardScheme.masterCard
                        CardBrand.AMERICAN_EXPRESS -> CardScheme.amex
                        CardBrand.DINERS_CLUB -> CardScheme.dinersClubInternational
                        CardBrand.DANKORT -> CardScheme.dankort
                    }
                ),
                TokenizedCardPrompt.none(),
                TokenizedPaymentRegistration(transaction = inputTransaction.transaction)
            )
        // Token payments pass false here, unlike registration, which passes true.
        PiaSDK.startCardProcessActivity(launcher, payment, false)
    }
}
