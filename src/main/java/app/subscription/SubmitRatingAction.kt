package app.subscription

import androidx.lifecycle.viewModelScope
import wash.presentation.PurchaseWashProductViewModel
import wash.presentation.WashDestination
import wash.presentation.WashViewModel
import app.wash.WashProduct

class SubmitRatingAction(
    private val uiState: PurchaseWashProductViewModel,
    private val selectedRating: WashProduct,
    private val viewModel: WashViewModel,
) : () -> Unit {
    override fun invoke() {
        // Set before the login check, so the chosen product is stored on both paths.
        uiState.selectedProduct.value = selectedRating

        // Without a signed-in user, ask for login before purchasing
        if (viewModel.currentUserState.value == null) {
            viewModel.navigator.navigate(
                scope = viewModel.viewModelScope,
                destination = WashDestination.LogInBottomSheet,
            )
            // Stops here so the purchase stepper never opens without a current user.
            return
        }

        viewModel.navigator.navigate(
            scope = viewModel.viewModelScope,
            destination = WashDestination.WashPurchaseStepper,
        )
    }
}
