package account.bankid

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.update.SessionManager
import app.storage.KeyValueStore
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/** The signed-in user, for the parts of the account tab that show it. */
open class AccountOverviewViewModel(sessionManager: SessionManager) : ViewModel() {
    val currentUser = mutableStateOf<CurrentUser?>(null)

    init {
        sessionManager.launchIn(viewModelScope, CurrentUserFlowCollector(this))
    }
}

/** The user and the remote feature flags that decide which sections the account tab shows. */
class AccountFeaturesViewModel(
    sessionManager: SessionManager,
    val featureToggles: KeyValueStore,
) : AccountOverviewViewModel(sessionManager)
