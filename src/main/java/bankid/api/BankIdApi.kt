package bankid.api

import Kc.C_2
import Pc.a_2
import Pc.o_2
import se.q8.mobileapp.features.account.data.network.bankid.BankIdCollectRequest
import se.q8.mobileapp.features.account.data.network.bankid.BankIdLoginRequest
import se.q8.mobileapp.features.account.data.network.bankid.BankIdSignUpLoginResponse
import se.q8.mobileapp.features.account.data.network.bankid.BankIdSignUpRequest
import se.q8.mobileapp.features.account.data.network.bankid.BankIdUserResponse
import se.q8.mobileapp.features.account.data.network.bankid.InitBankIdResponse

/**
 * Only login and signUp wrap their result in C_2; init and collect return their response bodies
 * directly, so these two share one result type.
 */
interface BankIdApi {

    @o_2("auth/bankid/init")
    suspend fun initBankId(): InitBankIdResponse

    @o_2("auth/bankid/login")
    suspend fun login(
        @a_2 request: BankIdLoginRequest
    ): C_2<BankIdSignUpLoginResponse>

    @o_2("auth/bankid/signup")
    suspend fun signUp(
        @a_2 request: BankIdSignUpRequest
    ): C_2<BankIdSignUpLoginResponse>

    @o_2("auth/bankid/collect")
    suspend fun collect(
        @a_2 request: BankIdCollectRequest
    ): BankIdUserResponse

}
