/*
 * Turns a payment failure into two short strings: a numeric response code read from the reason's
 * text, and the class names of the card process error and its cause. Either string is "-" when
 * nothing is found.
 */
package app.paymentgate.failure

import eu.nets.pia.ProcessResult
import eu.nets.pia.card.CardProcessError
import paymentgate.PaymentGateRequest

internal data class TransactionFailureDetails(
    val errorCode: String,
    val errorType: String,
) {
    companion object {
        fun fromResult(result: PaymentGateRequest.Failure): TransactionFailureDetails {
            val resultString = result.reason.toString()
            // The leading .* is greedy, so if several responseCode= entries appear, the last one
            // wins. For example, "Failure(responseCode=05)" yields "05".
            val errorCode = Regex(".*\\bresponseCode\\b=(\\d+).*")
                .matchEntire(resultString)
                ?.groupValues?.getOrNull(1) ?: "-"

            val throwable = result.reason as? ProcessResult.Failure

            // A TransactionRegistrationFailed with a cause of class Foo yields
            // "TransactionRegistrationFailed / Foo".
            val errorType = arrayOf(
                throwable?.processError?.let { it.javaClass.simpleName },
                (throwable?.processError as? CardProcessError.TransactionRegistrationFailed)?.cause?.let { it.javaClass.simpleName },
                (throwable?.processError as? CardProcessError.TerminalFailure)?.cause?.let { it.javaClass.simpleName },
            ).filterNotNull().joinToString(" / ").takeIf { it.isNotEmpty() } ?: "-"

            return TransactionFailureDetails(errorCode, errorType)
        }
    }
}
