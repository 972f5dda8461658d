package app.account.bankid

data class CollectBankIdResult(
    val orderRef: String,
    val status: Status,
    val hintCode: HintCode,
    val signature: String?,
    val personalNumber: String?,
    val givenName: String?,
    val surname: String?,
) {
    /** BankID still waits for the user: polling goes on. */
    val inProgress: Boolean get() = status == Status.PENDING

    enum class Status {
        PENDING, FAILED, COMPLETE;

        /** BankID has answered the order, signed or refused: polling stops. */
        val isVerified: Boolean get() = this != PENDING
    }

    sealed class HintCode(val code: String?) {
        data object OutstandingTransaction : HintCode("outstandingTransaction")
        data object NoClient : HintCode("noClient")
        data object Started : HintCode("started")
        data object UserSign : HintCode("userSign")
        data object UserCancel : HintCode("userCancel")
        class Other(code: String?) : HintCode(code)
    }
}
