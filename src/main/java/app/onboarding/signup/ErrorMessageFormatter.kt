/*
 * Builds plain UI text from a status number followed directly by the error response's statusCode,
 * or by nothing when the response is null.
 */
package app.onboarding.signup

import se.q8.mobileapp.features.core.data.network.ErrorResponse
import ui.UiText

object ErrorMessageFormatter : (Int, ErrorResponse?) -> UiText {
    override fun invoke(status: Int, error: ErrorResponse?): UiText {
        val message = status.toString() + (error?.statusCode ?: "")
        return UiText.PlainText(message)
    }
}
