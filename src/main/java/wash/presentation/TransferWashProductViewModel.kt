package wash.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.UiState
import app.wash.PurchasedWashProduct
import app.wash.WashLocalCache
import app.wash.WashRepository
import error2.ErrorMapper
import kotlinx.coroutines.launch
import logging.AppLog
import wash.domain.usecase.WashNavigator

/**
 * Moves the washes bought in the old app to the user: the first moved one opens in the details
 * ([reEntryState]), with none moved the purchased products open again.
 */
class TransferWashProductViewModel(
    private val repository: WashRepository,
    private val navigator: WashNavigator,
    private val errorMapper: ErrorMapper,
    private val purchaseUpdates: WashLocalCache,
) : ViewModel() {
    val reEntryState = mutableStateOf<PurchasedWashProduct?>(null)
    val transferState = mutableStateOf<UiState<Unit>?>(null)

    fun transfer(licensePlate: String) {
        viewModelScope.launch {
            transferState.value = UiState.Loading()
            runCatching { repository.migrateWashProducts(licensePlate) }
                .onSuccess { moved ->
                    transferState.value = UiState.Success(Unit)
                    // The purchased products are loaded again, the moved ones with them.
                    purchaseUpdates.save(null)
                    reEntryState.value = moved.firstOrNull()
                    navigator.navigate(viewModelScope, if (moved.isEmpty()) WashDestination.ActivePurchases else WashDestination.MigratedWashProductDetails)
                }
                .onFailure { e ->
                    AppLog.logger.error(e, "Failed to move the old app's washes.")
                    transferState.value = UiState.Error(ErrorMapper.map(throwable = e, errorMapper = errorMapper, statusHandler = StatusCodeErrorMessage))
                }
        }
    }
}
