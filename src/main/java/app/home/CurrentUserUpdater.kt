/*
 * Puts each user the stream emits into the view model's state as a success, with null meaning no
 * signed-in user.
 */
package app.home

import se.q8.mobileapp.features.account.domain.model.CurrentUser
import app.ui.UiState

internal class CurrentUserUpdater(
    private val viewModel: HomeViewModel
) : (CurrentUser?) -> Unit {
    override fun invoke(user: CurrentUser?) {
        viewModel.currentUserState.value = UiState.Success(user)
    }
}
