/*
 * Suspending sink for each current-user value, or null after deletion.
 */
package app.account.repository

import se.q8.mobileapp.features.account.domain.model.CurrentUser

interface CurrentUserWriter {
    suspend fun writeCurrentUser(currentUser: CurrentUser?)
}
