/*
 * Maps an error response with status code 1009 to the already-migrated message; any other code, or
 * a null response, gives null.
 */
package app.migration.bankid

import ui.UiText
import se.q8.mobileapp.R

internal inline val BankIdErrorResponseMapper: ErrorResponseMapper
    get() = { _, errorResponse ->
        when (errorResponse?.statusCode) {
            1009 -> {
                UiText.ResourceText(R.string.error_bank_id_already_migrated)
            }

            else -> null
        }
    }
