/*
 * Sets the location permission state to an error that carries a fixed string resource text.
 */
package app.velmetro.viewmodel

import ui.UiText
import app.ui.UiState

class ShowErrorAction(
    private val viewModel: VelmetroViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.mutableLocationPermissionState.value = UiState.Error(
            error = UiText.ResourceText(2131886365)
        )
    }
}
