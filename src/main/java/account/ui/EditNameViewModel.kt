package account.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import navigation.DestinationBuilderUseCase
import error2.ErrorMapper
import dalmefen.usecase.ShowDalmeFenUseCase
import app.account.update.UserDataUseCase
import app.ui.UiState
import app.account.repository.CurrentUserStore
import app.model3.NullableStrings
import app.usecase.NoOpConfigurer
import androidx.lifecycle.viewModelScope
import navigation.ResetSignal

/**
 * ViewModel for the Edit Name screen.
 *
 * Holds the state of the name fields, initialised from the current user.
 *
 * @param userRepository for loading the current user
 */
class EditNameViewModel(
    userRepository: CurrentUserStore,
    val errorMapper: ErrorMapper,
    val updateUseCase: UserDataUseCase,
    val navigation: DestinationBuilderUseCase,
    val showMessage: ShowDalmeFenUseCase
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

    fun onFirstNameChange(value: String) {
        firstName.value = value
    }

    fun onLastNameChange(value: String) {
        lastName.value = value
    }

    fun closeBottomSheet() {
        navigation.launch(viewModelScope, ResetSignal, NoOpConfigurer)
    }

    /** Sends both names, without surrounding spaces; email and phone stay as they are. */
    fun saveChanges() {
        updateUseCase.launch(
            viewModelScope,
            NullableStrings(first = firstName.value.trim(), second = lastName.value.trim()),
            ActionsConfigurer(this),
        )
    }
}
