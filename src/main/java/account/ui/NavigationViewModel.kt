package account.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventSink
import menu.AccountMenuItem
import navigation.DestinationBuilderUseCase
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import tracking.EventTracker
import app.usecase.UrlUseCase
import app.account.update.SessionManager
import user.SessionRepository

internal class NavigationViewModel(
    val navigateUseCase: DestinationBuilderUseCase,
    sessionManager: SessionManager,
    val sessionRepository: SessionRepository,
    val eventTracker: EventTracker,
    val logoutUseCase: UrlUseCase,
    val linkOpener: EventSink
) : ViewModel() {

    /**
     * Stays null until the session flow first emits; items stay empty until then.
     */
    val currentUser = mutableStateOf<CurrentUser?>(
        null
    )

    val items = mutableStateOf<List<AccountMenuItem>>(
        emptyList()
    )

    init {
        // Bound to viewModelScope, so menu updates stop when the view model is cleared.
        sessionManager.observe(
            scope = viewModelScope,
            onConfigure = CurrentUserFlowConfigurator(this)
        )
    }
}
