/*
 * Supplies the status-specific text for ErrorMapper. Only a non-null response whose statusCode
 * equals 1009 yields a fixed resource text; every other case, a null response included, returns
 * null.
 */
package account.bankid

import ui.UiText
import se.q8.mobileapp.features.core.data.network.ErrorResponse

internal object ErrorStatusMessageMapper: Function2<Int, ErrorResponse?, UiText.ResourceText?> {
    override fun invoke(status: Int, resp: ErrorResponse?): UiText.ResourceText? {
        val map: UiText.ResourceText?
        if (resp != null && resp.statusCode == 1009) {
            map = UiText.ResourceText(2131886308)
        } else {
            map = null
        }
        return map
    }
}
