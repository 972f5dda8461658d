/*
 * TextValue holding one fixed string key, exposed as the shared VOUCHERS_ENABLED instance.
 */
package vouchers

import app.storage.TextValue

class VouchersEnabledFlag(value: String) : TextValue(value) {
    companion object {
        val VOUCHERS_ENABLED = VouchersEnabledFlag("ff_vouchers_enabled")
    }
}
