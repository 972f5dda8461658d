package app.payment.netaxept

import authflow.result.AuthResponse
import authflow.result.BadRequest
import authflow.result.ProcessResult
import logging.AppLog
import paymentgate.PaymentGateRequest
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

/**
 * Responsible for mapping payment results to payment gate results.
 */
fun AuthResponse<out ProcessResult>.mapTransactionResult(currentTransaction: Transaction):
    PaymentGateRequest = when (val result = this) {

    is AuthResponse.Cancelled -> run {
        // A cancellation maps to Cancelled, not Failure, and is logged only at info level.
        AppLog.info("%s [%s]", "Received transaction cancellation result from Netaxept.", currentTransaction)
        PaymentGateRequest.Cancelled
    }
    is AuthResponse.Failure -> run {
        when {
            // A Failure whose BadRequest has errorCode 302 and a non-null redirect counts as
            // success; all four conditions must hold.
            result.result is ProcessResult.Failure && (result.result as ProcessResult.Failure).response is BadRequest && result.redirect != null && ((result.result as ProcessResult.Failure).response as BadRequest).errorCode == 302 -> {
                AppLog.info("%s [%s]", "Received ProcessResult.Failure which is a plain redirect - mapping to Success!", currentTransaction)
                PaymentGateRequest.Success
            }
            else                                  -> run {
                val errorSource = "Received transaction error: ${result.result}"

                AppLog.error("%s [%s]", errorSource, currentTransaction)
                PaymentGateRequest.Failure(result)
            }
        }
    }
    is AuthResponse.Success -> run {
        AppLog.info("%s [%s]", "Received transaction success!", currentTransaction)
        PaymentGateRequest.Success
    }
}
