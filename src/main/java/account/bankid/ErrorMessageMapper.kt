/*
 * Returns the email-taken resource text only when the response's status code is 1009; a null
 * response or any other code returns null.
 */
package account.bankid

import se.q8.mobileapp.features.core.data.network.ErrorResponse
import se.q8.mobileapp.R
import ui.UiText

internal object ErrorMessageMapper: (Int, ErrorResponse?) -> UiText.ResourceText? {

    override fun invoke(int: Int, response: ErrorResponse?): UiText.ResourceText? {

        return response
            ?.takeIf {
                it.statusCode == 1009
            }?.let {

                UiText.ResourceText(R.string.user_data_save_error_email_taken)

            }

    }

}
