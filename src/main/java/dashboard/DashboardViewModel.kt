/*
 * Loads the dashboard into an observable UiState for the account tab. fetchDashboard sets Loading,
 * fetches through the repository in viewModelScope, and ends in Success or in an Error whose retry
 * calls fetchDashboard again.
 */
package dashboard

import account.bankid.AccountOverviewViewModel
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.account.repository.DashboardRepository
import app.account.update.SessionManager
import app.model3.Dashboard
import app.ui.UiState
import error2.ErrorMapper
import kotlinx.coroutines.launch
import logging.AppLog
import account.bankid.AccountRoute
import navigation.DestinationBuilderUseCase
import app.usecase.NoOpConfigurer

/** The member's progress and vouchers on the account tab. */
class DashboardViewModel(
    sessionManager: SessionManager,
    private val repository: DashboardRepository,
    private val errorMapper: ErrorMapper,
    private val navigator: DestinationBuilderUseCase,
) : AccountOverviewViewModel(sessionManager) {
    /**
     * Starts as Loading, so the screen shows progress before the first fetch, and Compose
     * recomposes on each assignment.
     */
    val dashboard = mutableStateOf<UiState<Dashboard>>(UiState.Loading())

    fun fetchDashboard() {
        // This resets the state to Loading before the launch, so a retry from Error shows progress
        // again.
        dashboard.value = UiState.Loading()
        viewModelScope.launch {
            dashboard.value = try {
                UiState.Success(repository.getDashboard())
            } catch (e: Exception) {
                // Any Exception from the repository ends here, is logged, and becomes the Error
                // value instead of escaping the coroutine.
                AppLog.e(e, "Failed to fetch the dashboard!")
                // The Error holds the mapped user text and ::fetchDashboard as its retry action.
                UiState.Error(ErrorMapper.map(e, errorMapper), ::fetchDashboard)
            }
        }
    }

    fun navigateToRollingModelHowTo() {
        // Launches navigation to AccountRoute.Membership on viewModelScope, passing NoOpConfigurer
        // as the configurer.
        navigator.launch(viewModelScope, AccountRoute.Membership, NoOpConfigurer)
    }
}
