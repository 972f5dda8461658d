/*
 * Holds the home screen's state and starts its work when created. It begins to observe the current
 * user, and it fills the feature registry from every provider group. The user state starts as
 * loading and is then replaced by each value from the stream. Feature registration changes the
 * registry's shared list under its lock and clears its loaded flag, which HomeScreenContent reads
 * to decide what to draw.
 */
package app.home

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.update.SessionManager
import app.events.EventSink
import app.scope.ProviderList
import app.usecase.UrlUseCase
import logging.AppLog
import navigation.DestinationBuilderUseCase
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import app.ui.UiState

class HomeViewModel(
    val navigateToDestination: DestinationBuilderUseCase,
    observeCurrentUserUc: SessionManager,
    val openExternalUrl: UrlUseCase,
    val analytics: EventSink,
    val resources: Resources,
    val featureRegistry: FeatureStatusHolder,
    val featureGroups: ProviderList
) : ViewModel() {
    /**
     * This starts as Loading, so HomeScreenContent hides the auth section until the first user
     * value arrives.
     */
    internal val currentUserState: MutableState<UiState<CurrentUser?>> =
        mutableStateOf(value = UiState.Loading(null))

    init {
        featureRegistry.run {
            // The stream runs in viewModelScope, so it stops when the view model is cleared. Its
            // values go through CurrentUserFlowConfig.
            observeCurrentUserUc.launchIn(viewModelScope, CurrentUserFlowConfig(this@HomeViewModel))

            // Register each feature once, keeping the list sorted
            featureGroups.getProviders().forEach {
                it.getItems().forEach {
                    AppLog.info("Will register HomeScreenFeature: %s", it)

                    // The lock is taken for each item, so the contains check and the add happen as
                    // one step against other users of the list.
                    synchronized(this.lock) {
                        val features = this.featureList

                        // The check uses equality. If a provider returns an item that is already
                        // registered, it is logged and skipped, not added twice.
                        if (!features.contains(it)) {
                            features.add(it)
                            // The list is sorted again after every insert. For example, if A and C
                            // are already in the list and B is added, the order becomes A, B, C.
                            features.sortWith(this.featureComparator)

                            // Clearing loaded makes the screen stop drawing the feature list until
                            // the status sets loaded again.
                            this.loaded.value = false
                        } else {
                            AppLog.warn("Attempted to register an already registered HomeScreenFeature: %s", it)
                        }
                    }
                }
            }
        }
    }
}
