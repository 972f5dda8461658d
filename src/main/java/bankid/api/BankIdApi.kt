package bankid.api

import app.account.data.network.bankid.BankIdCollectRequest
import app.account.data.network.bankid.BankIdLoginRequest
import app.account.data.network.bankid.BankIdSignUpLoginResponse
import app.account.data.network.bankid.BankIdSignUpRequest
import app.account.data.network.bankid.BankIdUserResponse
import app.account.data.network.bankid.InitBankIdResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Only login and signUp wrap their result in Response; init and collect return their response bodies
 * directly, so these two share one result type.
 */
interface BankIdApi {

    @POST("auth/bankid/init")
    suspend fun initBankId(): InitBankIdResponse

    @POST("auth/bankid/login")
    suspend fun login(
        @Body request: BankIdLoginRequest
    ): Response<BankIdSignUpLoginResponse>

    @POST("auth/bankid/signup")
    suspend fun signUp(
        @Body request: BankIdSignUpRequest
    ): Response<BankIdSignUpLoginResponse>

    @POST("auth/bankid/collect")
    suspend fun collect(
        @Body request: BankIdCollectRequest
    ): BankIdUserResponse

}
