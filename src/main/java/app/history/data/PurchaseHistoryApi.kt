package app.history.data

import Cb.G_2

import Pc.f_2
import Pc.k_2
import Pc.s_2
import Pc.w_2

import se.q8.mobileapp.features.history.data.network.PurchaseEntity

internal interface PurchaseHistoryApi {
    @f_2("user/purchaseHistory")
    suspend fun getPurchaseHistory(): List<PurchaseEntity>
    /**
     * Asks for the PDF of one transaction, whose id fills the path placeholder.
     */
    @k_2("Accept: application/pdf")
    @w_2
    @f_2("user/purchaseHistory/{transactionId}/pdf")
    suspend fun getPurchasePdf(@s_2("transactionId") transactionId: String): G_2
}
