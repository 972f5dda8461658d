/*
 * TextValue holding one fixed string key, exposed as the shared VOUCHERS instance.
 */
package vouchers

import app.storage.TextValue

class VouchersFlag(value: String) : TextValue(value) {
    companion object {
        val VOUCHERS = VouchersFlag("ff_vouchers")
    }
}
