/*
 * Handles BankID sign-in for the account. initBankId starts an order through BankIdApi and keeps
 * the result in bankIdResult; when the environment override is set it instead waits one second and
 * returns a fixed result. collectBankId later sends that stored orderRef and turns the raw status
 * and hint code into a CollectBankIdResult, so initBankId must run first or an empty orderRef is
 * sent. The login and sign-up calls exchange a signature for a user and push it into userStore.
 */
package app.account.repository

import app.account.bankid.BankIdResult
import app.account.bankid.CollectBankIdResult
import app.account.bankid.SignUpData
import app.account.data.network.bankid.BankIdCollectRequest
import app.account.data.network.bankid.BankIdLoginRequest
import app.account.data.network.bankid.BankIdSignUpRequest
import app.account.mapping.toCurrentUser
import app.auth.errors.UserAlreadyExistsException
import app.auth.errors.UserNotFoundException
import app.bankid.qrCodeFlow
import app.config.EnvironmentOverride
import app.model3.LogIn
import bankid.api.BankIdApi
import java.nio.charset.StandardCharsets
import java.time.Instant
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import timber.log.Timber

class BankIdRepositoryImpl(
    private val userStore: CurrentUserFlow,
    private val bankIdApi: BankIdApi,
    private val reviewerMode: EnvironmentOverride
) : AccountDataSource {
    /**
     * Holds the result of the latest initBankId call and is null until then; collectBankId reads
     * its orderRef, and each new init replaces it.
     */
    private var bankIdResult: BankIdResult? = null

    override suspend fun initBankId(): BankIdResult {
        // When useDevEnvironment is set no API call is made, and the fixed Reviewer result is
        // stored the same way a real one is.
        if (reviewerMode.useDevEnvironment) {
            Timber.i("Reviewer mode is on - will return fake orderRef.")
            val fakeDelay = 1.seconds
            delay(fakeDelay)

            return BankIdResult.Reviewer.also { bankIdResult = it }
        }
        val initResponse = bankIdApi.initBankId()
        val qrSecret = initResponse.qrStartSecret
        val qrToken = initResponse.qrStartToken
        val startInstant = Instant.now()
        val mac = hMac(qrSecret)
        // The flow is cold, so qrCodeFlow runs only when something collects it, but startInstant
        // is taken here, so elapsed time counts from the init response rather than from
        // collection.
        val qrCodeFlow = flow { qrCodeFlow(startInstant, mac, qrToken) }

        return BankIdResult.Started(initResponse.autoStartToken, initResponse.orderRef, qrCodeFlow)
            .also { bankIdResult = it }
    }

    /**
     * Keys HMAC-SHA256 with the US-ASCII bytes of the QR start secret; the resulting Mac is handed
     * to qrCodeFlow.
     */
    private fun hMac(qrSecret: String): Mac = Mac.getInstance("HmacSHA256").apply {
        init(SecretKeySpec(qrSecret.toByteArray(StandardCharsets.US_ASCII), "HmacSHA256"))
    }

    override suspend fun logInViaBankIdSignature(logIn: LogIn) {
        // A blank signature is only logged; the request is still sent.
        if (logIn.signature.isBlank()) {
            Timber.w("LogIn request.signature is blank!")
        }
        val response = bankIdApi.login(
            request = BankIdLoginRequest(logIn.signature)
        )
        // A 404 becomes UserNotFoundException before the body is read; any other response without
        // a body becomes an HttpException on the next step.
        if (response.code() == 404) {
            throw UserNotFoundException()
        }
        val body = response.body() ?: throw HttpException(response)

        // The customer entity is combined with the tokens read from the response, and the
        // resulting user replaces the stored one through an update event.
        val currentUser = body.customerEntity.toCurrentUser(accessToken(response), refreshToken(response))

        userStore.handleEvent(CurrentUserFlow.CurrentUserEvent.UpdateEvent(currentUser))
    }

    override suspend fun signUpViaBankIdSignature(signUp: SignUpData) {
        if (signUp.signature.isBlank()) {
            Timber.w("SignUp request.signature is blank!")
        }
        val response = bankIdApi.signUp(
            request = BankIdSignUpRequest(
                signature = signUp.signature,
                surename = signUp.surname,
                givename = signUp.givenName,
                customerId = signUp.customerId,
                agent = signUp.agent,
                consentsEntity = BankIdSignUpRequest.ConsentsEntity(
                    signUp.consents.accepted,
                    BankIdSignUpRequest.ConsentEntity(
                        signUp.consents.consent.granted,
                        signUp.consents.consent.accepted
                    )
                ),
                pushToken = signUp.pushToken
            )
        )
        // A 409 becomes UserAlreadyExistsException; other responses without a body fall through to
        // HttpException.
        if (response.code() == 409) {
            throw UserAlreadyExistsException()
        }
        val body = response.body() ?: throw HttpException(response)

        val currentUser = body.customerEntity.toCurrentUser(accessToken(response), refreshToken(response))

        userStore.handleEvent(CurrentUserFlow.CurrentUserEvent.UpdateEvent(currentUser))
    }

    override suspend fun collectBankId(): CollectBankIdResult {
        // Without a prior init the orderRef is null, which is only logged; orEmpty below then
        // sends an empty string.
        if (bankIdResult?.orderRef.isNullOrBlank()) {
            Timber.w("%s orderRef is null or blank!", "Collect bankId")
        }
        val response = bankIdApi.collect(
            request = BankIdCollectRequest(
                orderRef = bankIdResult?.orderRef.orEmpty()
            )
        )
        val orderRef = response.orderRef
        val bankIdStatus = response.status
        val statusWrapper = try {
            // Matches the uppercased status against the enum constant names, so "abc" is looked up
            // as "ABC"; an unknown value makes valueOf throw, which is logged and rethrown to the
            // caller.
            CollectBankIdResult.Status.valueOf(bankIdStatus.uppercase())
        } catch (e: Throwable) {
            Timber.e(e, "Failed to parse BankIdUserResponse.Status of %s!", bankIdStatus)
            throw e
        }
        val hintCode = response.hintCode
        // Known hint codes map to their singletons, anything else is kept as is
        val hintCodeWrapper = when (hintCode) {
            CollectBankIdResult.HintCode.OutstandingTransaction.code -> CollectBankIdResult.HintCode.OutstandingTransaction
            CollectBankIdResult.HintCode.NoClient.code -> CollectBankIdResult.HintCode.NoClient
            CollectBankIdResult.HintCode.Started.code -> CollectBankIdResult.HintCode.Started
            CollectBankIdResult.HintCode.UserSign.code -> CollectBankIdResult.HintCode.UserSign
            CollectBankIdResult.HintCode.UserCancel.code -> CollectBankIdResult.HintCode.UserCancel
            else -> CollectBankIdResult.HintCode.Other(hintCode)
        }
        // Each of these is null when the response has no data or no user section.
        val signature = response.data?.signature
        val personalNumber = response.data?.user?.personalNumber
        val givenName = response.data?.user?.givenName
        val surname = response.data?.user?.surname

        return CollectBankIdResult(
            orderRef, statusWrapper, hintCodeWrapper, signature, personalNumber, givenName, surname
        )
    }
}
