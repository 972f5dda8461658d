/*
 * Runs a phone sign-up and, when the account already exists, logs in instead, yet still ends by
 * throwing the original sign-up error.
 */
package app.account.repository

import app.auth.errors.UserAlreadyExistsException
import app.auth.phone.PhoneSignUp
import timber.log.Timber

internal class SignUpViaPhoneLambda(
    private val repository: PhoneAuthRepositoryFirebaseImpl,
    private val signUp: PhoneSignUp,
) {

    /**
     * Keeps the caught error across the log-in attempt so it can be rethrown afterwards.
     */
    private var pendingLogInException: UserAlreadyExistsException? = null

    suspend operator fun invoke() {
        Timber.d("signUpViaPhone")
        try {
            // Exceptions other than UserAlreadyExistsException propagate straight to the caller.
            repository.doSignUp(signUp)
        } catch (caught: UserAlreadyExistsException) {
            Timber.i("Got UserAlreadyExistsException - will attempt login")
            runCatching {
                // Set before logIn runs, so the non-null assertion at the end holds.
                pendingLogInException = caught
                repository.logIn()
            }.getOrElse { e ->
                Timber.e(e, "Failed to log in after UserAlreadyExistsException. Aborting auth.")
                // A failed log-in replaces the original error with its own.
                throw e
            }
            runCatching {
                Timber.i("Did successfully log in after UserAlreadyExistsException in sign up.")
            }.getOrElse { e ->
                Timber.e(e, "Failed to log in after UserAlreadyExistsException. Aborting auth.")
                throw e
            }
            // The sign-up still fails with the original exception after the fallback log-in.
            throw pendingLogInException!!
        }
    }
}
