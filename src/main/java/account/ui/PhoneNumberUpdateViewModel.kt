/*
 * Holds the phone number edit state, prefilled from the stored user's phone or left empty. Unlike
 * the email view model, it keeps no field error and does no local check, and saveChanges hands the
 * country and number to SaveChangesCallback. The phone callbacks reach back into uiState,
 * editedValue, navigation and showMessage.
 */
package account.ui

import app.account.repository.CurrentUserStore
import app.country.Country
import app.usecase.NoOpConfigurer
import androidx.lifecycle.viewModelScope
import navigation.ResetSignal
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dalmefen.usecase.ShowDalmeFenUseCase
import navigation.DestinationBuilderUseCase
import error2.ErrorMapper
import app.account.update.UserDataUseCase
import app.ui.UiState

/**
 * ViewModel for the phone number dialog; mirrors [account.ui.EmailUpdateViewModel].
 */
class PhoneNumberUpdateViewModel(
    accountRepository: CurrentUserStore,
    internal val errorUseCase: ErrorMapper,
    internal val updateUseCase: UserDataUseCase,
    internal val navigation: DestinationBuilderUseCase,
    internal val showMessage: ShowDalmeFenUseCase,
) : ViewModel() {

    /**
     * Starts as Loading(null), and PhoneUpdateRetry sets it back to that value after a successful
     * update.
     */
    internal val uiState = mutableStateOf<UiState<Unit>>(UiState.Loading(null))

    internal val editedValue = mutableStateOf("")

    init {
        val phone = accountRepository.loadCurrentUser()?.phone
        if (phone != null) {
            editedValue.value = phone
        }
    }

    /**
     * Sends the same ResetSignal as the success path.
     */
    fun closeBottomSheet() {
        navigation.launch(viewModelScope, ResetSignal, NoOpConfigurer)
    }

    /** Stores the dial code and the number as one phone number on the server. */
    fun saveChanges(country: Country, phoneNumber: String) = SaveChangesCallback(this)(country, phoneNumber)
}
