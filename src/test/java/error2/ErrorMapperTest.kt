/*
 * Feeds ErrorMapper HTTP errors whose JSON body carries a statusCode, and formats the resulting
 * text with the app's resources.
 */
package error2

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import se.q8.mobileapp.R
import text.format
import ui.UiText

/**
 * The app's ErrorMapper (from its Koin graph) turning an HTTP error with an ErrorResponse body into
 * the user's message.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorMapperTest {
    private val resources = RuntimeEnvironment.getApplication().resources

    /**
     * Wraps a Retrofit error response with the given HTTP code and a body holding the given
     * statusCode.
     */
    private fun httpError(code: Int, statusCode: Int) = HttpException(
        Response.error<Any>(
            code,
            """{"statusCode":$statusCode,"errorMessage":"e","timestamp":"2024-05-01T10:00:00Z","transactionId":null}"""
                .toResponseBody("application/json".toMediaType()),
        )
    )

    /**
     * The lambda is the caller's own mapping. It claims statusCode 1009 and returns null for
     * everything else, which leaves the text to ErrorMapper's fallback.
     */
    private fun message(error: Throwable) = ErrorMapper.map(error, GlobalContext.get().get()) { _, response ->
        if (response?.statusCode == 1009) UiText.ResourceText(R.string.error_email_in_use) else null
    }.format(resources)

    @Test
    fun `the body's status code picks its message, else the HTTP and status codes are shown`() {
        assertEquals(resources.getString(R.string.error_email_in_use), message(httpError(409, 1009)))
        // The fallback fills the network-failure string with the HTTP code and the status code run
        // together, so 404 and 777 give 404777.
        assertEquals(resources.getString(R.string.error_network_request_failed, "404777"), message(httpError(404, 777)))
    }
}
