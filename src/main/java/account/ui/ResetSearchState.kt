/*
 * When invoked, replaces the view model's ui state with a new card state.
 */
package account.ui

import app.ui.UiState

internal class ResetSearchState(private val viewModel: PhoneNumberUpdateViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.uiState.value = UiState.CardState()
    }
}
