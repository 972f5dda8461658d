package account.bankid

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.NoOpConfigurer
import app.usecase.UrlTarget
import kotlinx.coroutines.launch
import logging.AppLog
import message.MessageRequest
import navigation.ResetSignal
import profile.ProfileDestination
import routes.PopUpToRoute
import se.q8.mobileapp.R
import ui.UiText
import app.ui.UiState
import app.usecase.UrlUseCase
import dalmefen.usecase.ShowDalmeFenUseCase
import featuretoggle.FeatureToggles
import navigation.DestinationBuilderUseCase
import session.SessionStore
import user.CurrentUserProvider

internal class AccountStateHolder(
    val sessionStore: SessionStore,
    val featureToggles: FeatureToggles,
    val currentUserFlow: CurrentUserProvider,
    val navigator: DestinationBuilderUseCase,
    val messages: ShowDalmeFenUseCase,
    val urlUseCase: UrlUseCase,
) : ViewModel() {

    /**
     * Starts as Loading with null data, so anything observing this sees a loading state before any
     * result is set.
     */
    val uiState = mutableStateOf<UiState<Unit>>(UiState.Loading(null))

    /** Closes the delete-account sheet. */
    fun closeBottomSheet() {
        navigator.launch(viewModelScope, ResetSignal, NoOpConfigurer)
    }

    fun openExternalUrl(url: String) {
        urlUseCase.launch(viewModelScope, UrlTarget.Global(UiText.PlainText(url)), NoOpConfigurer)
    }

    /**
     * Deletes the account on the server, which also signs the user out here, then shows the
     * account tab: the settings go, and what is over them. A failure says so; it leaves the user
     * signed in unless the backend refused the session's tokens.
     */
    fun deleteAccount() {
        uiState.value = UiState.CardState()
        viewModelScope.launch {
            try {
                sessionStore.accountRepository.deleteUser()
                navigator.launch(viewModelScope, PopUpToRoute(ProfileDestination.Main.route), NoOpConfigurer)
            } catch (e: Exception) {
                AppLog.e(e, "Failed to delete the account!")
                messages.launch(viewModelScope, MessageRequest(UiText.ResourceText(R.string.cancel_error_message)), NoOpConfigurer)
            }
            uiState.value = UiState.Loading(null)
        }
    }
}
