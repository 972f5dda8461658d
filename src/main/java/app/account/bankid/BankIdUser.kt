package app.account.bankid

/** The user as BankID's collect answers it; migration via BankID polls it under this name. */
typealias BankIdUser = CollectBankIdResult
