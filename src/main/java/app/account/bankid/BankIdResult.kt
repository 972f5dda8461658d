package app.account.bankid

import app.bankid.model.QrCode
import kotlinx.coroutines.flow.Flow

/** An order started with BankID; collecting polls the order of the last result. */
sealed class BankIdResult {
    abstract val orderRef: String

    /** Reviewer mode: no order is started at BankID. */
    data object Reviewer : BankIdResult() {
        override val orderRef: String = ""
    }

    data class Started(
        val autoStartToken: String,
        override val orderRef: String,
        val qrCodeFlow: Flow<QrCode>,
    ) : BankIdResult()
}
