package app.velmetro.viewmodel

import androidx.lifecycle.viewModelScope
import app.events3.FuelSessionEvent
import error2.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import timber.log.Timber
import app.ui.UiState
import ui.UiText

/**
 * Coroutine that observes the current user.
 */
class ObserveCurrentUserCoroutine(
    private val viewModel: VelmetroViewModel,
    private val scope: CoroutineScope
) {
    
    /**
     * Collection is tied to the given scope; errors are only logged, so the current user state
     * keeps its last value.
     */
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
                Timber.a(
                    "observeCurrentUserUc() onNext: user present - %s %s %s",
                    user != null,
                    user?.firstName,
                    getCurrentUser()?.firstName
                )
                
                // Cleared first so that, with an unchanged account, later emissions are ignored.
                initialized = false
                currentUserState.value = user
                
                // A signed-out user goes to Onboarding and skips the confirmation and session
                // check below.
                if (user == null) {
                    Timber.a("observeCurrentUserUc() onNext: will navigate to Onboarding.")
                    
                    navigationDispatcher.launch(
                        viewModelScope,
                        BottomSheetRoute.OnboardingRoute
                    )
                    return
                }
                
                if (confirmationPending) {
                    // Cleared before navigating so the re-entry screen opens only once per pending
                    // confirmation.
                    confirmationPending = false
                    navigationDispatcher.launch(
                        viewModelScope,
                        BottomSheetRoute.ReEntryPointRoute
                    )
                }
                
                // Check for active velmetro session
                Timber.a("fetchLatestVelmetroSession(): called")
                // A null or ignorable session falls back to watching location permission; anything
                // else is restored.
                loadPumpsUseCase.launch(viewModelScope) {
                    onStart = {
                        velmetroState.value = UiState.Loading(UiText.ResourceText(2131886364))
                    }
                    onSuccess = { session ->
                        velmetroState.value = UiState.Success(Unit)
                        if (session == null || session.status.ignorable) {
                            Timber.a(
                                "onSessionRestore(): session is null or in an ignorable state (%s).",
                                session?.status
                            )
                            Timber.a("observeLocationPermission(): called")
                            locationPermission.observe(viewModelScope, LocationPermissionHandler(viewModel))
                        } else {
                            // Restore session
                            eventChannel.send(FuelSessionEvent.FuelSessionRecovery)
                            
                            Timber.h("Restoring session: %s", session)
                            // Pump state holds the session before the in-progress route is
                            // launched and monitoring starts.
                            pumpState.value = UiState.Success(session)
                            navigationDispatcher.launch(
                                viewModelScope,
                                BottomSheetRoute.VelmetroInProgressRoute
                            )
                            
                            startMonitoring(session)
                        }
                    }
                    // Retry repeats only the session fetch, not the user check above.
                    onError = { error ->
                        velmetroState.value = UiState.Error(
                            error = ErrorMapper.map(error, viewModel.mapErrorToMessage),
                            onRetry = viewModel::fetchLatestVelmetroSession
                        )
                    }
                }
            }
        }
    }
}
