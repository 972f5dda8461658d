/*
 * Serves as the fallback mapper that EmailUpdateErrorHandler passes to ErrorMapper.map. The code
 * argument is ignored, and a null error or any status other than 1002 returns null. The private
 * constructor leaves one shared instance.
 */
package account.ui

import se.q8.mobileapp.R
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import ui.UiText

/**
 * Maps an [ErrorResponse] with status code 1002 to its [UiText] message.
 */
internal class EmailErrorMapper private constructor() : (Int, ErrorResponse?) -> UiText? {

    override fun invoke(code: Int, error: ErrorResponse?): UiText? {
        return when (error?.statusCode) {
            1002 -> UiText.ResourceText(R.string.error_email_invalid)
            else -> null
        }
    }

    companion object {
        val instance: EmailErrorMapper = EmailErrorMapper()
    }
}
