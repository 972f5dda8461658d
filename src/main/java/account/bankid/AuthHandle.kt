package account.bankid

import app.account.bankid.BankIdResult
import app.account.bankid.CollectBankIdResult
import app.user.UserModel

/** What BankID's init hands the account tab: the order it started, or Reviewer when it started none. */
internal typealias AuthHandle = BankIdResult

/** What a step without a BankID order (reviewer mode) has collected: nothing signed, no person. */
internal val Idle: UserModel = CollectBankIdResult(
    "", CollectBankIdResult.Status.COMPLETE, CollectBankIdResult.HintCode.Other(null), null, null, null, null
)
