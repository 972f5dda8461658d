/*
 * Wraps one AccountRepository instance in a read-only value property.
 */
package app.state

import app.account.repository.AccountRepository

class AccountRepositoryHolder(val value: AccountRepository)
