/*
 * Maps an error response's status code to a card-form message. Code 1015 gives the card-number
 * text and 3006 the card-date text; any other code or a null response gives null.
 */
package app.payments.ui

import app.R
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import ui.UiText

internal object ErrorMessageMapper : Function2<Int, ErrorResponse?, UiText?> {

    override fun invoke(
        flags: Int,
        response: ErrorResponse?
    ): UiText? = when (response?.statusCode) {
        1015 -> {
            UiText.ResourceText(
                resourceId = R.string.payments_error_message_invalid_card_number
            )
        }
        3006 -> {
            UiText.ResourceText(
                resourceId = R.string.payments_error_message_invalid_card_date
            )
        }
        else -> null
    }
}
