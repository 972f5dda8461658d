/*
 * Holds the purchases screen state as Compose state and starts the fetch through the catalog. A
 * PurchasesConfigurator bound to this instance writes start, success and error results into state,
 * and its error card's retry calls fetchPurchases again.
 */
package app.receipt

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.viewModelScope
import app.purchase.Purchase
import app.purchase.PurchaseInfo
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
     * Starts as Loading; with structural equality, assigning an equal value does not count as a
     * change for observers.
     */
    val state = mutableStateOf<UiState<List<Purchase>>>(UiState.Loading<List<Purchase>>(null), structuralEqualityPolicy())
    val events = mutableStateOf<UiState<PurchaseInfo>?>(null, structuralEqualityPolicy())

    /**
     * Fetches user purchases and subscriptions and publishes the result to [state].
     */
    fun fetchPurchases() {
        // Passes viewModelScope and a new configurator whose callbacks update state.
        catalog.observe(viewModelScope, PurchasesConfigurator(this))
    }
}
