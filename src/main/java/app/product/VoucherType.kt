package app.product

import androidx.annotation.StringRes
import se.q8.mobileapp.R

/** A voucher's kind as the backend names it; its icon follows the ordinal (0 and 1 gift, 2 fuel). */
enum class VoucherType { GENERIC, FREE_PRODUCT, FUEL }

/** The kind's name as the voucher card titles it. */
@StringRes
fun VoucherType.titleRes(): Int = when (this) {
    VoucherType.GENERIC -> R.string.voucher_type_generic
    VoucherType.FREE_PRODUCT -> R.string.voucher_type_free_product
    VoucherType.FUEL -> R.string.voucher_type_fuel
}
