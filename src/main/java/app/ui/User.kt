package app.ui

import app.account.bankid.CollectBankIdResult

/** The user as one BankID collect answers it, asked once rather than polled. */
typealias User = CollectBankIdResult
