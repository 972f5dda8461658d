package app.migration.bankid

import app.ui.UiText

internal inline val BankIdErrorResponseMapper: ErrorResponseMapper
    get() = { _, errorResponse ->
        when (errorResponse?.statusCode) {
            1009 -> {
                UiText(R.string.error_bank_id_already_migrated)
            }

            else -> null
        }
    }
