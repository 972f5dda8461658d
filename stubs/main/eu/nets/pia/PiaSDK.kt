// Stand-in for the Nets PiA card SDK (eu.nets.pia), which no registry serves: only the members the
// app calls. It shows no card screens and talks to no payment terminal; a card process runs the
// app's registration callback and returns its outcome as the process result.
package eu.nets.pia

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import eu.nets.pia.card.CardProcessActivityLauncherInput
import eu.nets.pia.wallets.PaymentProcess

object PiaSDK {
    enum class Environment { TEST, PROD }

    fun startCardProcessActivity(
        launcher: ActivityResultLauncher<CardProcessActivityLauncherInput>,
        process: PaymentProcess,
        isCVCRequired: Boolean,
    ) {
        launcher.launch(CardProcessActivityLauncherInput(process, isCVCRequired))
    }
}

/** The outcome of a card process. */
sealed class ProcessResult<out E> {
    data class Success(val transactionID: String) : ProcessResult<Nothing>()
    data class Cancellation(val transactionID: String?) : ProcessResult<Nothing>()
    data class Failure<E>(val processError: E) : ProcessResult<E>()
}

/** Prepares the SDK for a card process; the stand-in needs no set-up. */
object ContextInitializer {
    fun initialize(context: Context) = Unit
}
