/*
 * Runs phone-number log-in and sign-up against the backend and keeps the session in the shared
 * user flow. verifyPhoneCode stores the number and its init token. logIn stores the code and
 * exchanges number and code for an access token. A number without an account throws so the sign-up
 * form can be shown, and doSignUp then reuses the token cached by that log-in. Every change of the
 * session goes through handleEvent on the user flow, which the observe methods read.
 */
package app.account.repository

import app.account.api.PhoneAuthApi
import app.account.api.PhoneResendRequest
import app.account.mapping.toCurrentUser
import app.account.repository.CurrentUserFlow.CurrentUserEvent
import app.auth.errors.InitTokenRequiredException
import app.auth.errors.ReAuthRequiredException
import app.auth.errors.UserAlreadyExistsException
import app.auth.phone.PhoneAuthInit
import app.auth.phone.PhoneLogIn
import app.auth.phone.PhoneSignUp
import ui.UiText
import com.google.firebase.FirebaseException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import se.q8.mobileapp.features.account.data.network.phoneauth.PhoneInitRequest
import se.q8.mobileapp.features.account.data.network.phoneauth.PhoneLoginRequest
import se.q8.mobileapp.features.account.data.network.phoneauth.PhoneSignUpRequest
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/**
 * Phone log-in and sign-up against the backend. The number, its init token and the code that was
 * sent are kept for the steps that follow, as the BankID repository keeps its order.
 */
internal class PhoneAuthRepositoryFirebaseImpl(
    private val userStore: CurrentUserFlow,
    private val api: PhoneAuthApi,
    private val accountRepository: AccountRepository,
) : PhoneAuthRepository {

    /**
     * These fields hold one attempt's state across calls, so the order verifyPhoneCode, then
     * logIn, then doSignUp matters.
     */
    private var phoneNumber = ""
    private var initToken = ""
    private var verificationCode = ""
    /**
     * This is the token of the last log-in: null until logIn or getIdToken succeeds, and cleared
     * by verifyPhoneCode and signOut.
     */
    private var accessToken: String? = null

    override fun observeAuthState(): Flow<Boolean> = userStore.map { it != null }

    override fun observeUser(): Flow<CurrentUser?> = userStore

    /**
     * The cache is answered only when a token exists, the number matches and no refresh is forced.
     * Otherwise it logs in again with the stored code, so a call for another number replaces both
     * phoneNumber and the cached token.
     */
    override suspend fun getIdToken(phone: String, forceRefreshToken: Boolean): String {
        val token = accessToken
        if (token != null && phone == phoneNumber && !forceRefreshToken) return token
        phoneNumber = phone
        return api.logIn(PhoneLoginRequest(phone, verificationCode)).accessToken.also { accessToken = it }
    }

    /**
     * A blank token becomes an exception, so callers never receive an empty string.
     */
    override suspend fun fetchIdTokenOrThrow(phone: String, forceRefreshToken: Boolean): String =
        getIdToken(phone, forceRefreshToken).ifBlank { throw FirebaseException("No token for $phone") }

    /** Asks the server to send a code by SMS; the answer's init token names this attempt. */
    override suspend fun verifyPhoneCode(verify: PhoneAuthInit): String {
        phoneNumber = verify.phoneNumber
        accessToken = null
        initToken = api.init(PhoneInitRequest(verify.phoneNumber)).initToken
        return initToken
    }

    override suspend fun signUpViaPhone(signUp: PhoneSignUp) {
        SignUpViaPhoneLambda(this, signUp).invoke()
    }

    override suspend fun logIn(logIn: PhoneLogIn, verificationCode: String) {
        // The init token comes from the log-in object here, replacing the one verifyPhoneCode
        // stored.
        initToken = logIn.initToken
        this.verificationCode = verificationCode
        logIn()
    }

    /**
     * A number without an account asks for the sign-up form. Otherwise the session starts with the
     * new token and is filled from the profile.
     */
    internal suspend fun logIn() {
        // The token is cached before the new-user check, so doSignUp can still use it after the
        // exception sends the user to the sign-up form.
        val response = api.logIn(PhoneLoginRequest(phoneNumber, verificationCode))
        accessToken = response.accessToken
        if (response.isNewUser) {
            throw InitTokenRequiredException(UiText.ResourceText(2131887121))
        }
        // A user holding only the token is stored first, because the token provider reads
        // authToken from the current user, so the profile sync's requests carry it.
        userStore.handleEvent(CurrentUserEvent.UpdateEvent(CurrentUser(authToken = response.accessToken)))
        try {
            accountRepository.syncUserProfile()
        } catch (e: Throwable) {
            userStore.handleEvent(CurrentUserEvent.DeleteEvent)
            throw e
        }
    }

    internal suspend fun doSignUp(signUp: PhoneSignUp) {
        // Without a token cached by logIn nothing can authorize the sign-up, so the user must
        // verify again.
        val token = accessToken ?: throw ReAuthRequiredException()
        val response = api.signUp(
            request = PhoneSignUpRequest(
                email = signUp.email,
                phone = signUp.phone,
                consents = PhoneSignUpRequest.ConsentsEntity(
                    marketing = signUp.consents.marketing,
                    user = PhoneSignUpRequest.ConsentEntity(
                        termsAndConditions = signUp.consents.user.termsAndConditions,
                        privacyPolicy = signUp.consents.user.privacyPolicy,
                    ),
                ),
                needsMigration = signUp.migrationNeeded,
                migrationMobileProfileId = signUp.migrationMobileProfileId,
            ),
            authToken = "Bearer $token",
        )
        // Conflict and unauthorized map to typed errors. Any other status falls through to the
        // body check, so for example a 500 without a body throws HttpException.
        when (response.code()) {
            409 -> throw UserAlreadyExistsException()
            401 -> throw ReAuthRequiredException()
        }
        val body = response.body() ?: throw HttpException(response)
        // The new user gets the cached access token and an empty refresh token.
        userStore.handleEvent(CurrentUserEvent.UpdateEvent(body.customerEntity.toCurrentUser(token, "")))
    }

    /** Reads the code out in a phone call instead. */
    override suspend fun resendCode() {
        // This reuses the stored init token, so it needs an earlier verifyPhoneCode or logIn.
        api.resend(PhoneResendRequest(initToken, "call"))
    }

    override suspend fun signOut() {
        // Clearing the cache first keeps getIdToken from answering the old session's token.
        accessToken = null
        userStore.handleEvent(CurrentUserEvent.DeleteEvent)
    }
}
