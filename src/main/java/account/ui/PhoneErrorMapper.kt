/*
 * Mirrors EmailErrorMapper for phone updates. Only status 1002 maps, to the invalid phone text. A
 * null error or any other status returns null, and the code argument is unused.
 */
package account.ui

import se.q8.mobileapp.R
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import ui.UiText

internal class PhoneErrorMapper private constructor() : (Int, ErrorResponse?) -> UiText? {

    override fun invoke(code: Int, error: ErrorResponse?): UiText? {
        return when (error?.statusCode) {
            1002 -> UiText.ResourceText(R.string.error_phone_invalid)
            else -> null
        }
    }

    companion object {
        val instance: PhoneErrorMapper = PhoneErrorMapper()
    }
}
