package app.payments.ui

import app.payments.api.mapErrorToMessage
import se.q8.mobileapp.features.core.data.network.ErrorResponse

class ErrorResponseHandler : (Int, ErrorResponse) -> Any? {

    /**
     * Both arguments go unchanged to mapErrorToMessage; the result is typed Any?.
     */
    override fun invoke(param1: Int, param2: ErrorResponse): Any? {
        return mapErrorToMessage(param1, param2)
    }
}
