/*
 * Turns an HTTP code and optional error body into one resource message; code 404 with status 12
 * gives argument "40412", a null body just "404".
 */
package app.receipt

import ui.UiText
import se.q8.mobileapp.R
import se.q8.mobileapp.features.core.data.network.ErrorResponse

object ErrorMessageMapper : (Int, ErrorResponse?) -> UiText {
    override fun invoke(httpCode: Int, errorResponse: ErrorResponse?): UiText =
        UiText.ResourceText(
            R.string.error_fetching_purchase_and_subscriptions_full,
            "$httpCode${errorResponse?.statusCode ?: ""}"
        )
}
