package account.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import navigation.DestinationBuilderUseCase
import error2.ErrorMapper
import dalmefen.usecase.ShowDalmeFenUseCase
import app.account.update.UserDataUseCase
import app.ui.UiState
import store.MobileAppStore

/**
 * ViewModel for the Edit Name screen.
 *
 * Holds the state of the name fields, initialised from the current user.
 *
 * @param userRepository for loading the current user
 */
class EditNameViewModel(
    userRepository: MobileAppStore,
    val errorMapper: ErrorMapper,
    val profileRepository: UserDataUseCase,
    val eventLogger: DestinationBuilderUseCase,
    val saveUseCase: ShowDalmeFenUseCase
) : ViewModel() {
    // UI state for handling loading/success/error states
    val uiState = mutableStateOf<UiState<Unit>>(UiState.Idle(null))

    // Text field states
    val firstName = mutableStateOf("")
    val lastName = mutableStateOf("")

    /**
     * loadCurrentUser runs once, at construction. When it returns null both fields stay empty,
     * which keeps Save disabled until the user types both names.
     */
    init {
        // Init the edit fields with the values of the current user
        val currentUser = userRepository.loadCurrentUser()
        currentUser?.let {
            firstName.value = it.firstName
            lastName.value = it.lastName
        }
    }
}
