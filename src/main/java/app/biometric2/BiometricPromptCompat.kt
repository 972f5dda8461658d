/*
 * Checks whether biometrics can be used and runs a biometric prompt as a suspending call.
 * `biometryAvailable` turns the `BiometricManager` result into a Boolean once and logs the reason.
 * `authenticate` formats the texts against the host's resources and requires the host context to
 * be a `FragmentActivity`. It then shows a prompt whose `BiometricCallback` resumes the suspended
 * coroutine. Cancelling the coroutine cancels the prompt.
 */
package app.biometric2

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.biometric2.BiometricCallback
import biometric.BiometricContext
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLog
import text.format
import ui.UiText

/**
 * A class that shows biometry prompts - see [authenticate].
 * Wraps the [BiometricPrompt] - only needing a [BiometricContext] with a
 * set Context that must be a [FragmentActivity] to work.
 */
class BiometricPromptCompat(val host: BiometricContext) {
    /**
     * A lazy state for accessing whether biometry is currently available on the device.
     */
    val biometryAvailable by lazy {
        // `lazy` computes this on first access and caches it for the object's lifetime, so changes
        // such as enrolling a fingerprint afterwards are not seen by this instance.
        when (val result = host.biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                AppLog.debug("Biometry is supported.")
                true
            }

            // Only `BIOMETRIC_SUCCESS` yields true; every other code, including unknown ones,
            // yields false.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                AppLog.debug("Biometry is supported but user is not enrolled.")
                false
            }

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                AppLog.debug("Biometry is physically not supported.")
                false
            }

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                AppLog.warn("Biometry is supported but hardware is unavailable.")
                false
            }

            else -> {
                AppLog.warn("Unknown biometry support result: %s.", result)
                false
            }
        }
    }

    /**
     * Runs the biometric authentication. Callers should NOT call this function if [biometryAvailable]
     * is false.
     */
    suspend fun authenticate(
        title: UiText.ResourceText,
        subtitle: UiText.ResourceText,
        negativeButtonText: UiText.ResourceText
    ) {
        // This local shadows the `host` property, so below this line `host` means the Context, not
        // the `BiometricContext`.
        val host = host.context
        val resources = host.resources
        val formattedTitle = title.format(resources)
        val formattedSubtitle = subtitle.format(resources)
        val formattedNegativeButtonText = negativeButtonText.format(resources)
        val activity = host as? FragmentActivity
        // A host that is not a `FragmentActivity` fails with `IllegalStateException` before any
        // prompt is built, because the `BiometricPrompt` constructor used here takes a
        // `FragmentActivity`.
        if (activity == null) {
            AppLog.error(
                "Attempted to call authenticateWithBiometry with unsupportedContext class " +
                        "%s - only FragmentActivity is supported!",
                host::class.java.name
            )
            val exception = IllegalStateException(
                "Unsupported Context subclass! FragmentActivity is required for biometry!"
            )
            throw exception
        }
        // Suspends until `BiometricCallback` resumes `cont`; what the caller gets back on success
        // or error is decided there.
        return suspendCancellableCoroutine { cont ->
            val executor = ContextCompat.getMainExecutor(host)
            // With only `BIOMETRIC_WEAK` allowed and no device credential, the library requires a
            // negative button text, which is why one is always set.
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(formattedTitle)
                .setSubtitle(formattedSubtitle)
                .setNegativeButtonText(formattedNegativeButtonText)
                .setAllowedAuthenticators(BIOMETRIC_WEAK)
                .build()
            val biometricPrompt = BiometricPrompt(activity, executor, BiometricCallback(cont))
            // Registered before `authenticate` so that cancelling the coroutine at any point
            // dismisses the shown prompt.
            cont.invokeOnCancellation { biometricPrompt.cancelAuthentication() }
            biometricPrompt.authenticate(promptInfo)
        }
    }
}
