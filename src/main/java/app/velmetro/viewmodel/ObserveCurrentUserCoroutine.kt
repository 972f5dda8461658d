/*
 * Subscribes to the view model's session manager in the given scope and reacts to each emitted
 * user. For a user that passes the check it publishes the user, routes to onboarding when the user
 * is null, opens the re-entry sheet if a confirmation was pending, and then fetches the latest
 * session. Errors from the stream are only logged.
 */
package app.velmetro.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import timber.log.Timber

/**
 * Coroutine that observes the current user.
 */
class ObserveCurrentUserCoroutine(
    private val viewModel: VelmetroViewModel,
    private val scope: CoroutineScope
) {
    
    suspend fun run() {
        viewModel.sessionManager.collect(scope) {
            onNext = { user -> onCurrentUser(user) }
            onError { error ->
                Timber.e(error, "Failed to observe current user!")
            }
        }
    }
    
    private fun onCurrentUser(user: CurrentUser?) {
        with(viewModel) {
            // Reacts only to a changed account or while the initialized flag is set
            if (getCurrentUser()?.accountId != user?.accountId || initialized) {
                Timber.d(
                    "observeCurrentUserUc() onNext: user present - %s %s %s",
                    user != null,
                    user?.firstName,
                    getCurrentUser()?.firstName
                )
                
                // Clearing initialized means a later emission passes the check only if its
                // accountId differs from getCurrentUser()'s.
                initialized = false
                currentUserState.value = user
                
                if (user == null) {
                    Timber.d("observeCurrentUserUc() onNext: will navigate to Onboarding.")
                    
                    navigationDispatcher.launch(
                        viewModelScope,
                        BottomSheetRoute.OnboardingRoute
                    )
                    // A null user stops here, so neither the re-entry route nor the session fetch
                    // runs.
                    return
                }
                
                if (confirmationPending) {
                    // Cleared before navigating, so one pending confirmation opens the re-entry
                    // sheet once.
                    confirmationPending = false
                    navigationDispatcher.launch(
                        viewModelScope,
                        BottomSheetRoute.ReEntryPointRoute
                    )
                }
                
                fetchLatestVelmetroSession()
            }
        }
    }
}
