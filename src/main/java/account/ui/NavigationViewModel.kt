/*
 * Holds the current user and the account menu items as Compose state. Init subscribes to the
 * session manager's flow through CurrentUserFlowConfigurator, so every emitted user rewrites both
 * currentUser and items. Until the first emission, the user is null and the list is empty.
 */
package account.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventSink
import menu.AccountMenuItem
import navigation.DestinationBuilderUseCase
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import app.usecase.UrlUseCase
import app.account.update.SessionManager
import app.account.repository.AccountRepository

internal class NavigationViewModel(
    val navigateUseCase: DestinationBuilderUseCase,
    sessionManager: SessionManager,
    val sessionRepository: AccountRepository,
    val eventTracker: EventSink,
    val logoutUseCase: UrlUseCase,
    val linkOpener: EventSink
) : ViewModel() {

    val currentUser = mutableStateOf<CurrentUser?>(
        null
    )

    val items = mutableStateOf<List<AccountMenuItem>>(
        emptyList()
    )

    init {
        sessionManager.launchIn(viewModelScope, CurrentUserFlowConfigurator(this))
    }
}
