// Stand-in for the card part of the Nets PiA SDK (see eu/nets/pia/PiaSDK.kt).
package eu.nets.pia.card

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import eu.nets.pia.ProcessResult
import eu.nets.pia.wallets.PaymentProcess

@Suppress("EnumEntryName")
enum class CardScheme { amex, dinersClubInternational, jcb, maestro, sBusiness, visa, masterCard, dankort }

/** The app answers a registration request through this callback. */
interface TransactionCallback {
    fun successWithTransactionIDAndRedirectURL(transactionID: String, redirectURL: Uri)
}

interface CardTokenizationRegistration {
    fun registerPayment(callbackWithTransaction: TransactionCallback)
}

interface CardTokenPaymentRegistration {
    fun registerPayment(callbackWithTransaction: TransactionCallback)
}

sealed class CardProcessError {
    /** The transaction could not be registered. */
    data class TransactionRegistrationFailed(val cause: Throwable) : CardProcessError()

    /** The payment terminal answered with an error; [redirect] is where it pointed the process. */
    data class TerminalFailure(val cause: TerminalResponse, val redirect: Uri?) : CardProcessError()
}

sealed class TerminalResponse {
    data class BadRequest(val errorCode: Int, val rawResponse: String) : TerminalResponse()
}

data class CardProcessActivityLauncherInput(val process: PaymentProcess, val isCVCRequired: Boolean)

/**
 * Runs the process's registration at launch and gives its outcome as the result: success with the
 * transaction id the app reported, or a cancellation when the app reported none.
 */
class CardProcessActivityResultContract :
    ActivityResultContract<CardProcessActivityLauncherInput, ProcessResult<CardProcessError>>() {

    override fun getSynchronousResult(
        context: Context,
        input: CardProcessActivityLauncherInput,
    ): SynchronousResult<ProcessResult<CardProcessError>> {
        var result: ProcessResult<CardProcessError> = ProcessResult.Cancellation(null)
        val callback = object : TransactionCallback {
            override fun successWithTransactionIDAndRedirectURL(transactionID: String, redirectURL: Uri) {
                result = ProcessResult.Success(transactionID)
            }
        }
        when (val process = input.process) {
            is PaymentProcess.CardTokenization -> process.registration.registerPayment(callback)
            is PaymentProcess.CardTokenPayment -> process.registration.registerPayment(callback)
        }
        return SynchronousResult(result)
    }

    override fun createIntent(context: Context, input: CardProcessActivityLauncherInput): Intent =
        Intent(Intent.ACTION_VIEW)

    override fun parseResult(resultCode: Int, intent: Intent?): ProcessResult<CardProcessError> =
        ProcessResult.Cancellation(null)
}
