package app.account.repository

import app.account.exception.UserAlreadyExistsException
import app.auth.phone.PhoneSignUp
import nh.a_2

internal class SignUpViaPhoneLambda(
    private val repository: PhoneAuthRepositoryFirebaseImpl,
    private val signUp: PhoneSignUp,
) {

    /**
     * Set only on the already-exists path, so it is non-null when the final throw runs.
     */
    private var pendingLogInException: UserAlreadyExistsException? = null

    suspend operator fun invoke() {
        a_2.a.a("signUpViaPhone")
        try {
            repository.doSignUp(signUp)
        } catch (caught: UserAlreadyExistsException) {
            a_2.a.h("Got UserAlreadyExistsException - will attempt login")
            runCatching {
                // Stored before log-in so the original exception survives for the final throw.
                pendingLogInException = caught
                repository.logIn()
            }.getOrElse { e ->
                a_2.a.e(e, "Failed to log in after UserAlreadyExistsException. Aborting auth.")
                throw e
            }
            runCatching {
                a_2.a.h("Did successfully log in after UserAlreadyExistsException in sign up.")
            }.getOrElse { e ->
                a_2.a.e(e, "Failed to log in after UserAlreadyExistsException. Aborting auth.")
                throw e
            }
            // The sign-up still fails with the original exception after the fallback log-in.
            throw pendingLogInException!!
        }
    }
}
