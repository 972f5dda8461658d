/*
 * Holds a single AccountRepository as its read-only value, nothing more.
 */
package app.state

import app.account.repository.AccountRepository

class AccountRepositoryReference(val value: AccountRepository)
