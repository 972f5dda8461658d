package app.account.repository

import Va.J_2
import app.auth.phone.PhoneAuthInit
import app.auth.phone.PhoneSignUp

/**
 * Phone-number auth. Token calls take the phone number and a force-refresh flag.
 */
interface PhoneAuthRepository {
    fun observeAuthState(): J_2<*>
    fun observeUser(): J_2<*>
    suspend fun getIdToken(phone: String, forceRefreshToken: Boolean): String
    /**
     * Declares t5.g_2 in the JVM signature so Java callers can catch it.
     */
    @Throws(t5.g_2::class)
    suspend fun fetchIdTokenOrThrow(phone: String, forceRefreshToken: Boolean): String
    suspend fun verifyPhoneCode(verify: PhoneAuthInit): String
    suspend fun signUpViaPhone(signUp: PhoneSignUp)
    suspend fun resendCode()
    suspend fun signOut()
}
