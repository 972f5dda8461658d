package app.account.repository

import app.account.data.network.bankid.BankIdSignUpLoginResponse
import retrofit2.Response

/** The session's tokens that a BankID log-in or sign-up answers with; empty when it sends none. */
internal fun accessToken(response: Response<BankIdSignUpLoginResponse>): String =
    response.body()?.authorization?.accessToken.orEmpty()

internal fun refreshToken(response: Response<BankIdSignUpLoginResponse>): String =
    response.body()?.authorization?.refreshToken.orEmpty()
