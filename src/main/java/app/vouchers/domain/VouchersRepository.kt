/*
 * The domain contract for reading free products and active vouchers, each as a suspending list.
 */
package app.vouchers.domain

import app.product.FreeProduct
import app.product.Voucher

interface VouchersRepository {

    suspend fun getFreeProducts(): List<FreeProduct>

    suspend fun getActiveVouchers(): List<Voucher>
}
