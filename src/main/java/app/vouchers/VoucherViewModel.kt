/*
 * Holds voucher screen state for Compose and turns user actions into bottom sheet navigation. At
 * construction it checks two stored flags, and it subscribes through the signal observer only when
 * both exist; the loading, error and success callbacks then drive sheetState. When either flag is
 * missing, sheetState is set once to a fixed message state. Click and close actions send
 * destinations to the destination builder on the view model scope.
 */
package app.vouchers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.KeyValueStore
import error2.ErrorMapper
import vouchers.VouchersEnabledFlag
import vouchers.VouchersFlag
import navigation.DestinationBuilderUseCase
import app.ui.UiState
import ui.UiText
import usecase.SignalObserver
import app.product.Voucher
import navigation.ResetSignal

class VoucherViewModel(

    val vouchers: ErrorMapper,

    private val products: DestinationBuilderUseCase,

    signalObserver: SignalObserver,

    flagStore: KeyValueStore

) : ViewModel() {

    val listState: MutableState<List<Voucher?>?> =
        mutableStateOf(null)

    /** The voucher that the voucher sheet shows: the one last clicked in the list. */
    val voucher: MutableState<Voucher?> = mutableStateOf(null)


    /**
     * Starts as Loading with no data, so the sheet shows loading until the flag check or the first
     * callback replaces it.
     */
    val sheetState: MutableState<UiState<List<Voucher>>> =
        mutableStateOf(UiState.Loading(null))

    init {
        // With either flag absent, the observer is never subscribed, so no loading or success
        // updates ever reach sheetState.
        if (flagStore.exists(VouchersFlag.VOUCHERS) && flagStore.exists(VouchersEnabledFlag.VOUCHERS_ENABLED)) {

            signalObserver.observe(
                scope = viewModelScope,
            ) {
                onLoading = SetLoadingState(this@VoucherViewModel)
                onError = FetchErrorHandler(this@VoucherViewModel)
                // An empty list becomes a message state rather than an empty Success, so the sheet
                // never shows a blank list.
                onSuccess = { data ->
                    sheetState.value =
                        if (data.isEmpty())
                            UiState.CardPaymentMethod(
                                title = UiText.ResourceText(
                                    2131887214
                                ),
                                message = UiText.ResourceText(
                                    2131887213
                                ),
                                icon = 2131231170
                            )
                        else UiState.Success(data)
                }
            }
        } else {
            sheetState.value =
                UiState.CardPaymentMethod(
                    title = UiText.ResourceText(
                        2131887206
                    ),
                    message = UiText.ResourceText(
                        2131887205
                    ),
                    icon = 2131231170

                )
        }
    }

    fun onVoucherClick(voucher: Voucher) {
        this.voucher.value = voucher
        // The voucher is set before navigation starts, so it is already in place when the voucher
        // sheet opens.
        products.launchIn(viewModelScope, SheetDestination.VoucherSheet)
    }

    /** Opens the free products sheet with its how-it-works header. */
    fun showHowItWorksBottomSheet() {
        products.launchIn(viewModelScope, SheetDestination.FreeProductsBottomSheet(true))
    }

    /**
     * Sends the same reset signal that goBack sends.
     */
    fun closeBottomSheet() {
        products.launchIn(viewModelScope, ResetSignal)
    }

    fun goBack() {
        products.launchIn(viewModelScope, ResetSignal)
    }
}
