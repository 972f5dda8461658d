/*
 * A Jackson type token that keeps ErrorResponse as the target type at runtime.
 */
package error2

import com.fasterxml.jackson.core.type.TypeReference
import se.q8.mobileapp.features.core.data.network.ErrorResponse

internal class ErrorResponseTypeRef : TypeReference<ErrorResponse>()
