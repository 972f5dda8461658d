/*
 * Maps an error response to a user-facing text: status code 1002 gives the invalid-characters
 * message; any other code, or a null response, gives null.
 */
package account.ui

import se.q8.mobileapp.R
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import ui.UiText

object ErrorMessageMapper : (Int, ErrorResponse?) -> UiText? {
    override fun invoke(p1: Int, p2: ErrorResponse?): UiText? {
        return when(p2?.statusCode) {
            1002 -> UiText.ResourceText(R.string.name_contains_invalid_characters)
            else -> null
        }
    }
}
