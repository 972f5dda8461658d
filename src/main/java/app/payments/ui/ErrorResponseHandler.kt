package app.payments.ui

import app.payments.api.mapErrorToMessage
import se.q8.mobileapp.features.core.data.network.ErrorResponse

class ErrorResponseHandler : (Int, ErrorResponse) -> Any? {

    /**
     * Both arguments go unchanged to mapErrorToMessage; the result is typed Any?.
     */
    override fun invoke(httpCode: Int, errorResponse: ErrorResponse): Any? {
        return mapErrorToMessage(httpCode, errorResponse)
    }
}
