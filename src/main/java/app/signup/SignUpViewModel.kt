/*
 * Holds the sign-up screen's state and starts its two actions, each in viewModelScope. signUp
 * hands a consents request to navigator with SignUpStateConfigurer, whose handlers read this
 * class's public dependencies and write uiState. openUrl passes a plain-text URL to settings.
 */
package app.signup

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.MutableState
import app.ui.UiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventSink
import app.usecase.UrlTarget
import app.usecase.UrlUseCase
import dalmefen.usecase.ShowDalmeFenUseCase
import error2.ErrorMapper
import navigation.DestinationBuilderUseCase
import navigator.Navigator
import se.q8.mobileapp.features.account.data.network.MembershipConsentsRequest
import ui.UiText

class SignUpViewModel(
    val signUpLauncher: DestinationBuilderUseCase,
    val navigator: Navigator,
    val errorMapper: ErrorMapper,
    val snackbarHost: ShowDalmeFenUseCase,
    val analytics: EventSink,
    val settings: UrlUseCase
) : ViewModel() {
    /**
     * Starts as Success(Unit); with structural equality, setting an equal state triggers no
     * update.
     */
    val uiState: MutableState<UiState<Unit>> =
        mutableStateOf(
            UiState.Success(Unit),
            structuralEqualityPolicy()
        )

    /** Signs up for membership, the terms and the privacy policy accepted with the button. */
    fun signUp() {
        navigator.launch(viewModelScope, MembershipConsentsRequest(termsAndConditionConsent = true, privacyPolicyConsent = true), SignUpStateConfigurer(this))
    }

    fun openUrl(url: String) {
        settings.launch(viewModelScope, UrlTarget.Global(UiText.PlainText(url)))
    }
}
