/*
 * Keeps the Compose state for the free products sheet and starts loading it on creation. The
 * runner gets a FlowCallbacksInit, whose start, success and error actions write into uiState. The
 * getFreeProducts method is also the retry action handed to the error state.
 */
package app.vouchers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import navigation.DestinationBuilderUseCase
import app.product.FreeProduct
import error2.ErrorMapper
import navigation.ResetSignal
import app.ui.UiState
import app.ui.UseCaseRunner

class FreeProductsViewModel(
    private val stringProvider: ErrorMapper,
    private val voucherRepository: UseCaseRunner,
    private val eventTracker: DestinationBuilderUseCase,
) : ViewModel() {

    /**
     * Starts as Loading(null) until the first callback replaces it.
     */
    private val uiState: MutableState<UiState<List<FreeProduct>>> =
        mutableStateOf(UiState.Loading(null))

    init {
        getFreeProducts()
    }

    fun getFreeProducts() {
        voucherRepository.start(viewModelScope, FlowCallbacksInit(this))
    }

    fun getStringProvider(): ErrorMapper = stringProvider

    fun getUiState(): MutableState<UiState<List<FreeProduct>>> = uiState

    fun closeBottomSheet() {
        eventTracker.launchIn(viewModelScope, ResetSignal)
    }
}
