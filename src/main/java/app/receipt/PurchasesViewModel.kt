package app.receipt

import B.n0_2
import Jd.B_2
import M.m1_2
import androidx.lifecycle.ViewModel
import billing.PreferencesStore
import billing.ProductCatalog
import error2.ErrorMapper
import navigation.DestinationBuilderUseCase
import app.ui.UiState

/**
 * ViewModel for the Purchases screen.
 */
class PurchasesViewModel(
    val purchaseRepository: ErrorMapper,
    val billingService: DestinationBuilderUseCase,
    val catalog: ProductCatalog,
    val preferences: PreferencesStore,
) : ViewModel() {

    /**
     * Stays Loading until fetchPurchases runs; the configurator then writes every later state.
     */
    val state = n0_2.x(UiState.Loading<List<Purchase>>(null), m1_2.a)
    val events = B_2.b(null, m1_2.a)

    /**
     * Fetches user purchases and subscriptions and publishes the result to [state].
     */
    fun fetchPurchases() {
        // Each call builds a fresh configurator bound to this view model.
        billingService.invokeSuspend(null, PurchasesConfigurator(this))
    }
}
