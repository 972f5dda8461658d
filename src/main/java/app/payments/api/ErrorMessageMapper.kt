/*
 * Turns an HTTP status and an optional error body into user-facing text. Only a 400 response with
 * a recognised statusCode produces text. Four codes map to string resources, while 291, 292 and
 * 5555 echo the code and the server message. Every other case returns null.
 */
package app.payments.api

import se.q8.mobileapp.R
import se.q8.mobileapp.features.core.data.network.ErrorResponse

import ui.UiText

fun mapErrorToMessage(
    httpCode: Int,
    errorResponse: ErrorResponse?
): UiText? {
    return when (httpCode) {
        400 -> when (errorResponse?.statusCode) {
            102 -> UiText.ResourceText(R.string.unknown_fields)
            105 -> UiText.ResourceText(R.string.cannot_assign_user_to_himself)
            116 -> UiText.ResourceText(R.string.cannot_have_integer_ids)
            136 -> UiText.ResourceText(R.string.user_already_invited)
            291, 292 ->UiText.PlainText( "(${errorResponse?.statusCode}), (${errorResponse?.errorMessage})")
            5555 -> UiText.PlainText( "(${errorResponse?.statusCode}), (${errorResponse?.errorMessage})")
            else -> null
        }
        else -> null
    }
}
