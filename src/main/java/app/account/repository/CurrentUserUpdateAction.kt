/*
 * Each invocation writes the user given at construction through the store's writer.
 */
package app.account.repository

import se.q8.mobileapp.features.account.domain.model.CurrentUser

class CurrentUserUpdateAction(
    private val userStore: CurrentUserFlow,
    private val user: CurrentUser
) {
    suspend operator fun invoke() {
        userStore.writer.writeCurrentUser(user)
    }
}
