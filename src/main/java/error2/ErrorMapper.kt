/*
 * Converts any Throwable into a UiText message for the user. toUserMessage unwraps one
 * WrappedException layer and first checks for a pin-verification handshake failure. It then picks
 * a message by exception type. BaseException chains recurse into their cause. HTTP errors have
 * their JSON error body parsed with Jackson, and a caller's status handler may replace the text.
 * Unrecognised errors are logged at debug level and get the caller's default. The companion map
 * supplies the generic message as default and a handler that never overrides it.
 */
package error2

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthException
import error.BaseException
import logging.AppLog
import retrofit2.HttpException
import se.q8.mobileapp.R
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import ui.UiText
import error.WrappedException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

class ErrorMapper(
    val objectMapper: ObjectMapper
) {

    /**
     * Subclassing TypeReference keeps the ErrorResponse type argument at runtime, so Jackson knows
     * what to build.
     */
    private class ErrorResponseTypeToken : TypeReference<ErrorResponse>()

    fun parseErrorResponse(exception: HttpException): ErrorResponse? {
        /**
         * If there is no response or no error body, the let block is skipped and the method
         * returns null without logging.
         */
        val content = exception.response()?.errorBody()?.string()
        content?.let {
            try {
                return objectMapper.readValue(it, ErrorResponseTypeToken())
            } catch (e: Throwable) {
                AppLog.warn(e, "Failed to parse error response!")
            }
        }

        return null
    }

    fun toUserMessage(
        exception: Throwable,
        defaultMessage: UiText,
        statusHandler: (statusCode: Int, response: ErrorResponse?) -> UiText?
    ): UiText {
        // Wrapper exceptions are unwrapped once; the cause may be null
        val error = when (exception) {
            is WrappedException -> exception.cause
            else -> exception
        }
        // Checked before the type switch because SSLHandshakeException is an SSLException and
        // would otherwise get the general bad-certificate message.
        if (error is SSLHandshakeException && error.message == "Pin verification failed") {
            return UiText.ResourceText(R.string.error_bad_certificate_pin)
        }
        // A null error, from a WrappedException without a cause, matches no branch and falls
        // through to the logged default.
        return when (error) {
            is BaseException -> {
                val cause = error.cause
                // With a cause and hasCause() true, own text A and cause message B give "A: B".
                // The recursion continues down the whole cause chain.
                if (cause != null && error.hasCause()) {
                    UiText.Joined(
                        error.text,
                        toUserMessage(cause, defaultMessage, statusHandler),
                        separator = ": "
                    )
                } else {
                    error.text
                }
            }
            is UnknownHostException -> UiText.ResourceText(R.string.error_network_no_connection)
            is SSLException -> UiText.ResourceText(R.string.error_bad_certificate)
            is SocketTimeoutException -> UiText.ResourceText(R.string.error_request_timeout)
            is HttpException -> {
                val errorResponse = parseErrorResponse(error)
                val statusCode = error.code()
                // If the handler returns null, status 404 with a body statusCode of 12 gives the
                // format argument "40412". With no parsed body, the argument is just "404".
                statusHandler.invoke(statusCode, errorResponse) ?: UiText.ResourceText(
                    R.string.error_network_request_failed,
                    "$statusCode${errorResponse?.statusCode?.toString().orEmpty()}"
                )
            }
            is FirebaseNetworkException -> UiText.ResourceText(R.string.error_network_no_connection)
            is FirebaseAuthException -> {
                // Any code not listed here is still shown to the user, as the argument to the
                // generic authentication-failed text.
                when (error.errorCode) {
                    "ERROR_API_NOT_AVAILABLE" -> UiText.ResourceText(R.string.error_when_adding_card_api_not_available)
                    "ERROR_SESSION_EXPIRED" -> UiText.ResourceText(R.string.error_session_expired)
                    "ERROR_EMAIL_ALREADY_IN_USE" -> UiText.ResourceText(R.string.error_email_in_use)
                    "ERROR_TOO_MANY_REQUESTS" -> UiText.ResourceText(R.string.error_too_many_requests)
                    "ERROR_RETRY_PHONE_AUTH" -> UiText.ResourceText(R.string.error_phone_auth_retry)
                    else -> UiText.ResourceText(R.string.error_authentication_failed, error.errorCode)
                }
            }
            is FirebaseTooManyRequestsException -> UiText.ResourceText(R.string.error_too_many_requests)
            else -> {
                AppLog.debug("Unknown exception - %s.", error)
                defaultMessage
            }
        }
    }

    companion object {
        /** The user message for [throwable], with the generic error message as the default. */
        fun map(
            throwable: Throwable,
            errorMapper: ErrorMapper,
            statusHandler: (statusCode: Int, response: ErrorResponse?) -> UiText? = NoOpErrorResponseHandler,
        ): UiText = errorMapper.toUserMessage(throwable, UiText.ResourceText(R.string.error_generic_msg), statusHandler)
    }
}
