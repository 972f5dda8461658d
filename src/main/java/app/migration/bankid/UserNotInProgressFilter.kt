/*
 * Predicate that is true once a BankID user is no longer in progress.
 */
package app.migration.bankid

import app.account.bankid.BankIdUser

inline val UserNotInProgressFilter: (BankIdUser) -> Boolean get() = { !it.inProgress }
