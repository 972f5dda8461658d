package app.biometric2

import androidx.biometric.BiometricPrompt
import app.biometric.BiometricException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [cont] when the prompt ends: with Unit on success, with a [BiometricException] on an error
 * (the user's cancel included). A failed attempt leaves the prompt open, so it resumes nothing.
 */
internal class BiometricCallback(
    private val cont: CancellableContinuation<Unit>
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        if (cont.isActive) cont.resume(Unit)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        if (cont.isActive) cont.resumeWithException(BiometricException(errorCode, errString.toString()))
    }
}
