package app.user

import app.account.bankid.CollectBankIdResult

/** The user as BankID's collect answers it; the account tab's BankID poller polls it under this name. */
typealias UserModel = CollectBankIdResult
