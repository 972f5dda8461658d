/*
 * Declares the suspending BankID operations: starting and collecting a BankID session, and signing
 * up or logging in with a signature; initBankId may throw key or algorithm exceptions.
 */
package app.account.repository

import app.account.bankid.BankIdResult
import app.account.bankid.CollectBankIdResult
import app.account.bankid.SignUpData
import app.model3.LogIn
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

internal interface AccountDataSource {
    suspend fun collectBankId(): CollectBankIdResult

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    suspend fun initBankId(): BankIdResult

    suspend fun signUpViaBankIdSignature(signUp: SignUpData)

    suspend fun logInViaBankIdSignature(logIn: LogIn)
}
