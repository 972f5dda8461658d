/*
 * No-argument callback that sets the WashViewModel's locationPermissionState to Loading.
 */
package wash.presentation

import app.ui.UiState

internal class ShowPaymentMethodLoading(
    private val viewModel: WashViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.locationPermissionState.value = UiState.Loading()
    }
}
