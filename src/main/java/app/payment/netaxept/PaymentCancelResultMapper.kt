/*
 * Turns a card-processing result into a payment gate request and logs each outcome with the
 * current transaction. A cancellation becomes Cancelled and a success becomes Success. A failure
 * becomes Failure, except for one redirect case that is treated as Success.
 */
package app.payment.netaxept

import eu.nets.pia.ProcessResult
import eu.nets.pia.card.CardProcessError
import eu.nets.pia.card.TerminalResponse.BadRequest
import logging.AppLog
import paymentgate.PaymentGateRequest
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

/**
 * Responsible for mapping payment results to payment gate results.
 */
fun ProcessResult<CardProcessError>.mapTransactionResult(currentTransaction: Transaction):
    PaymentGateRequest = when (val result = this) {

    is ProcessResult.Cancellation -> run {
        AppLog.info("%s [%s]", "Received transaction cancellation result from Netaxept.", currentTransaction)
        PaymentGateRequest.Cancelled
    }
    is ProcessResult.Failure -> run {
        val error = result.processError
        when {
            // Only a terminal failure with a BadRequest cause, error code 302 and a non-null
            // redirect maps to Success. If any of these four conditions is missing, the result
            // falls through to Failure.
            error is CardProcessError.TerminalFailure && error.cause is BadRequest && error.redirect != null && (error.cause as BadRequest).errorCode == 302 -> {
                AppLog.info("%s [%s]", "Received ProcessResult.Failure which is a plain redirect - mapping to Success!", currentTransaction)
                PaymentGateRequest.Success
            }
            else                                  -> run {
                val errorSource = "Received transaction error: ${result.processError}"

                AppLog.error("%s [%s]", errorSource, currentTransaction)
                // The whole failure result, not only its error, is carried into Failure.
                PaymentGateRequest.Failure(result)
            }
        }
    }
    is ProcessResult.Success -> run {
        AppLog.info("%s [%s]", "Received transaction success!", currentTransaction)
        PaymentGateRequest.Success
    }
}
