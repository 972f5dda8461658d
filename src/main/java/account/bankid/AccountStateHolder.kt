package account.bankid

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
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
    val tokenStore: DestinationBuilderUseCase,
    val loginUseCase: ShowDalmeFenUseCase,
    val eventHandler: UrlUseCase,
) : ViewModel() {

    /**
     * Starts as Loading with null data, so anything observing this sees a loading state before any
     * result is set.
     */
    val uiState = mutableStateOf<UiState<Unit>>(UiState.Loading(null))
}
