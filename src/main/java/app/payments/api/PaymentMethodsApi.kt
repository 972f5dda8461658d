package app.payments.api

import Kc.C_2
import Pc.a_2
import Pc.b_2
import Pc.f_2
import Pc.n_2
import Pc.o_2
import Pc.s_2

import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import se.q8.mobileapp.features.payments.data.network.CardUpdateRequest
import se.q8.mobileapp.features.payments.data.network.PaymentMethodEntity
import se.q8.mobileapp.features.payments.data.network.RegisterFleetCardRequest

interface PaymentMethodsApi {
    @f_2("user/paymentMethods/{cardId}")
    suspend fun getPaymentMethod(@s_2("cardId") cardId: String): C_2<PaymentMethodEntity>

    /**
     * Delete and update return nothing, so success is only a call that finishes without throwing.
     */
    @b_2("user/paymentMethods/{cardId}")
    suspend fun deletePaymentMethod(@s_2("cardId") cardId: String)

    /**
     * This path shares its prefix with the {cardId} routes, so a card id of "active" gives the
     * same path text.
     */
    @f_2("user/paymentMethods/active")
    suspend fun getActivePaymentMethods(): List<PaymentMethodEntity>

    @n_2("user/paymentMethods/{cardId}")
    suspend fun updatePaymentMethod(
        @s_2("cardId") cardId: String,
        @a_2 request: CardUpdateRequest
    )

    @o_2("user/paymentMethods/emv/prepare")
    suspend fun prepareEmvTransaction(): Transaction

    /**
     * activate takes the Transaction that prepare returns, so prepare must run first and its
     * result must be passed back unchanged.
     */
    @o_2("user/paymentMethods/emv/activate")
    suspend fun activateEmvTransaction(@a_2 transaction: Transaction)

    @o_2("user/paymentMethods/fleetcard")
    suspend fun registerFleetCard(@a_2 request: RegisterFleetCardRequest): PaymentMethodEntity
}
