/*
 * Wraps a fixed flag key as a TextValue, shared through one instance.
 */
package app.featureflags

import app.storage.TextValue

class AuthFlag(value: String) : TextValue(value) {
    companion object {
        val instance: AuthFlag = AuthFlag("ff_auth_v3")
    }
}
