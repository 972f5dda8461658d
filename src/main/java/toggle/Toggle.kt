package toggle

import app.storage.TextValue

/** Remote feature flags of the account tab. */
object Toggle {
    val ACCOUNT_SECTION = TextValue("ff_account_section")
}
