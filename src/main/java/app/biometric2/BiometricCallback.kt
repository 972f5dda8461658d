package app.biometric2

import androidx.biometric.BiometricPrompt
import app.biometric.BiometricException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Ends the prompt's wait: success resumes [cont], an error (cancel included) resumes it with a
 * [BiometricException]. A rejected attempt leaves the prompt open.
 */
class BiometricCallback(private val cont: CancellableContinuation<Unit>) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        if (cont.isActive) cont.resume(Unit)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        if (cont.isActive) cont.resumeWithException(BiometricException(errorCode, errString.toString()))
    }
}
