/*
 * A status handler that always returns null, which leaves ErrorMapper's default HTTP message in
 * place.
 */
package error2

import se.q8.mobileapp.features.core.data.network.ErrorResponse
import ui.UiText

internal val NoOpErrorResponseHandler: (statusCode: Int, response: ErrorResponse?) -> UiText? = { _, _ -> null }
