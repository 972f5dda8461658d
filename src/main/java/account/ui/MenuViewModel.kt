package account.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import error2.ErrorMapper
import dalmefen.usecase.ShowDalmeFenUseCase
import navigation.DestinationBuilderUseCase
import app.ui.UiState
import user.UserPreferences
import user.UserRepository

internal class MenuViewModel(
    val errorMapper: ErrorMapper,
    val userRepository: UserRepository,
    val preferences: UserPreferences,
    val navigateUseCase: DestinationBuilderUseCase,
    val messageBus: ShowDalmeFenUseCase
) : ViewModel() {

    /**
     * Starts as Loading, so progress shows before any result arrives.
     */
    val uiState = mutableStateOf<UiState<Unit>>(
        UiState.Loading(null)
    )

    /**
     * Stays null until ErrorStateUpdater sets an error state.
     */
    val menuItems = mutableStateOf<UiState<Unit>?>(
        null
    )

    /**
     * Observation is bound to viewModelScope and ends when the view model is cleared.
     */
    init {
        userRepository.observe(
            scope = viewModelScope,
            onConfigure = LogoutCallbacksConfigurerAction(this)
        )
    }
}
