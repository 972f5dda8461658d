/*
 * Wraps a biometric error code as an exception whose display text is a string resource formatted
 * with that same code.
 */
package app.biometric

import error.BaseException
import ui.UiText

class BiometricException(
    val errorCode: Int,
    message: String
) : BaseException(UiText.ResourceText(2131886283, errorCode), message) {

    override fun toString(): String = "BiometricException(errorCode=$errorCode, message=$message)"
}
