/*
 * Synchronous persistence of the current user: load, save and clear.
 */
package app.account.repository

import se.q8.mobileapp.features.account.domain.model.CurrentUser

interface CurrentUserStore {
    fun loadCurrentUser(): CurrentUser?
    fun saveCurrentUser(user: CurrentUser)
    fun clear()
}
