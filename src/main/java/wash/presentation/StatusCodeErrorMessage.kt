package wash.presentation

import se.q8.mobileapp.R
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import ui.UiText

// Appends the response's status code, if any, to the error code
internal val StatusCodeErrorMessage: (Int, ErrorResponse?) -> UiText.ResourceText = { code, errorResponse ->
    UiText.ResourceText(R.string.error_generic_with_code, "$code${errorResponse?.statusCode ?: ""}")
}
