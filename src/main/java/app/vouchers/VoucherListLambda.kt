package app.vouchers

import androidx.compose.runtime.Composer
import app.product.FreeProduct

/** Content lambda that shows the loaded products as a list. */
class VoucherListLambda(
    private val showDiscount: Boolean,
) : Function3<List<FreeProduct>, Composer?, Int, Unit> {

    override fun invoke(products: List<FreeProduct>, p2: Composer?, p3: Int) {
        // The first argument is the negation of showDiscount. p3 is not forwarded, and the last
        // argument is always 64.
        FreeProductScreens.VoucherList(
            !showDiscount,
            products,
            p2,
            64,
        )
    }
}
