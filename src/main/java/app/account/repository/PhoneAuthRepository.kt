package app.account.repository

import app.auth.phone.PhoneAuthInit
import app.auth.phone.PhoneLogIn
import app.auth.phone.PhoneSignUp
import com.google.firebase.FirebaseException
import kotlinx.coroutines.flow.Flow

/**
 * Phone-number auth. Token calls take the phone number and a force-refresh flag.
 */
interface PhoneAuthRepository {
    fun observeAuthState(): Flow<*>
    fun observeUser(): Flow<*>
    suspend fun getIdToken(phone: String, forceRefreshToken: Boolean): String
    /**
     * Declares FirebaseException in the JVM signature so Java callers can catch it.
     */
    @Throws(FirebaseException::class)
    suspend fun fetchIdTokenOrThrow(phone: String, forceRefreshToken: Boolean): String
    suspend fun verifyPhoneCode(verify: PhoneAuthInit): String
    suspend fun signUpViaPhone(signUp: PhoneSignUp)
    /**
     * Logs in with the code sent for [logIn]'s init token.
     */
    suspend fun logIn(logIn: PhoneLogIn, verificationCode: String)
    suspend fun resendCode()
    suspend fun signOut()
}
