/*
 * Answers the card SDK's registration at once from the transaction the class holds, with no
 * backend call of its own.
 */
package app.garbevan

import android.net.Uri
import eu.nets.pia.card.CardTokenPaymentRegistration
import eu.nets.pia.card.TransactionCallback
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

/** Registers a token payment for a transaction the backend has already initiated. */
class TokenizedPaymentRegistration(private val transaction: Transaction) : CardTokenPaymentRegistration {
    override fun registerPayment(callbackWithTransaction: TransactionCallback) {
        // Hyphens are stripped from the id, so "ab-12-cd" is passed as "ab12cd".
        callbackWithTransaction.successWithTransactionIDAndRedirectURL(
            transaction.transactionId.replace("-", ""),
            Uri.parse("http://localhost/redirect.php")
        )
    }
}
