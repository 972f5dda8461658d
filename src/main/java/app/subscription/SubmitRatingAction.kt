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
        // The view model outlives a finished purchase in the graph's store, so each purchase's
        // stepper starts from a blank first step and asks for this product's price again.
        uiState.clearFlow()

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
