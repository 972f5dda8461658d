/*
 * Carries exactly one AccountRepository in an immutable value property.
 */
package app.state

import app.account.repository.AccountRepository

class AccountRepositoryWrapper(val value: AccountRepository)
