package account.bankid

import app.ui.UiText
import se.q8.mobileapp.features.core.data.network.ErrorResponse

internal object ErrorStatusMessageMapper: Function2<Int, ErrorResponse?, UiText.Res?> {
    /**
     * status is ignored. Only a response with statusCode 1009 maps to a message; a null response
     * or any other code yields null.
     */
    override fun invoke(status: Int, resp: ErrorResponse?): UiText.Res? {
        val map: UiText.Res?
        if (resp != null && resp.statusCode == 1009) {
            map = UiText.Res(2131886308)
        } else {
            map = null
        }
        return map
    }
}
