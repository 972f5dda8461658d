/*
 * Holds the email edit state and runs the update. The constructor prefills the field from the
 * stored user. saveChanges checks the format locally, then launches UserDataUseCase with callbacks
 * from configure, which give the view model to EmailDismissAction, EmailRetryHandler and
 * EmailUpdateErrorHandler so they can change uiState and navigate.
 */
package account.ui

import se.q8.mobileapp.R
import app.account.repository.CurrentUserStore
import app.model3.NullableStrings
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dalmefen.usecase.ShowDalmeFenUseCase
import navigation.DestinationBuilderUseCase
import navigation.ResetSignal
import error2.ErrorMapper
import app.account.update.UserDataUseCase
import app.ui.UiState
import ui.UiText
import app.usecase.NoOpConfigurer
import app.usecase.UseCase
import app.validation.EmailValidator

class EmailUpdateViewModel(
    accountRepository: CurrentUserStore,
    internal val errorUseCase: ErrorMapper,
    internal val updateUseCase: UserDataUseCase,
    internal val navigation: DestinationBuilderUseCase,
    internal val showMessage: ShowDalmeFenUseCase,
) : ViewModel() {

    /**
     * Starts as Loading(null) and is set back to it after a successful save.
     */
    internal val uiState = mutableStateOf<UiState<Unit>>(UiState.Loading(null))

    internal val editedValue = mutableStateOf("")

    internal val emailError = mutableStateOf<UiText>(UiText.PlainText(""))

    /**
     * With no stored user, or no email, the field starts empty.
     */
    init {
        val email = accountRepository.loadCurrentUser()?.email
        if (email != null) {
            editedValue.value = email
        }
    }

    fun onEmailValueChange(value: String) {
        editedValue.value = value
    }

    fun closeBottomSheet() {
        navigation.launch(
            scope = viewModelScope,
            input = ResetSignal,
            configurer = NoOpConfigurer,
        )
    }

    fun saveChanges() {
        // An invalid address only sets the field error and returns, so no request is made.
        if (!EmailValidator.isValidEmail(editedValue.value)) {
            emailError.value = UiText.ResourceText(R.string.error_email_invalid)
            return
        }
        emailError.value = UiText.PlainText("")
        // Only the third slot of NullableStrings is passed.
        updateUseCase.launch(
            scope = viewModelScope,
            input = NullableStrings(third = editedValue.value),
            configurer = ::configure,
        )
    }

    private fun configure(builder: UseCase.UseCaseConfig.ConfigBuilder<Unit>) {
        builder.onStart = EmailDismissAction(this)
        builder.onSuccess = EmailRetryHandler(this)
        builder.onError = EmailUpdateErrorHandler(this)
    }
}
