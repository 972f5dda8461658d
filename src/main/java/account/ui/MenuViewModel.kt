/*
 * Holds marketing-consents state as Compose state: uiState starts as Loading with no data, and
 * menuItems starts as null. Creating the view model starts the repository load at once. Updates go
 * through preferences with ObserverConfigurator callbacks, and navigateBack sends ResetSignal. All
 * work runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package account.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import error2.ErrorMapper
import dalmefen.usecase.ShowDalmeFenUseCase
import navigation.DestinationBuilderUseCase
import app.model3.MarketingConsents
import app.ui.UiState
import app.usecase.NoOpConfigurer
import navigation.ResetSignal
import user.UserPreferences
import user.UserRepository

class MenuViewModel(
    val errorMapper: ErrorMapper,
    val userRepository: UserRepository,
    val preferences: UserPreferences,
    val navigateUseCase: DestinationBuilderUseCase,
    val messageBus: ShowDalmeFenUseCase
) : ViewModel() {

    val uiState = mutableStateOf<UiState<MarketingConsents>>(
        UiState.Loading(null)
    )

    val menuItems = mutableStateOf<UiState<Unit>?>(
        null
    )

    init {
        getMarketingConsents()
    }

    fun getMarketingConsents() {
        userRepository.launchIn(viewModelScope, Unit, LogoutCallbacksConfigurerAction(this))
    }

    fun updateMarketingConsents(consents: MarketingConsents) {
        // When an update fails, ErrorStateUpdater writes the result to menuItems, not to uiState.
        preferences.launchIn(viewModelScope, consents, ObserverConfigurator(this))
    }

    fun navigateBack() {
        navigateUseCase.launch(viewModelScope, ResetSignal, NoOpConfigurer)
    }
}
