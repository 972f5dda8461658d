/*
 * Answers the SDK's registration request at once with the transaction ID minus its hyphens and a
 * fixed redirect URI.
 */
package app.garbevan

import android.net.Uri
import eu.nets.pia.card.CardTokenizationRegistration
import eu.nets.pia.card.TransactionCallback
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

class RedirectTokenizationRegistration(private val transaction: Transaction) : CardTokenizationRegistration {
    override fun registerPayment(callbackWithTransaction: TransactionCallback) {
        callbackWithTransaction.successWithTransactionIDAndRedirectURL(
            transaction.transactionId.replace("-", ""),
            Uri.parse("http://localhost/redirect.php")
        )
    }
}
