package account.bankid

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.update.SessionManager
import app.ui.UiState
import dalmefen.usecase.ShowDalmeFenUseCase
import error2.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import message.MessageRequest
import ui.UiText
import app.usecase.NoOpConfigurer
import navigation.DestinationBuilderUseCase
import navigation.NavRoute
import navigation.ResetSignal
import phoneauth.MigrationRoute
import profile.ProfileDestination
import routes.FeatureGraph
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/** The account tab: the signed-in user and where the tab's entries lead. */
class AccountViewModel(
    sessionManager: SessionManager,
    val userDataCollector: DestinationBuilderUseCase,
    val errorMessageProvider: ErrorMapper,
    private val messages: ShowDalmeFenUseCase,
) : ViewModel() {
    val currentUser = mutableStateOf<CurrentUser?>(null)

    /** Where each user that the session emits goes. */
    val eventFlow = currentUser

    init {
        sessionManager.launchIn(viewModelScope, CurrentUserFlowBuilder(this))
    }

    private fun navigate(route: NavRoute) {
        userDataCollector.launch(viewModelScope, route, NoOpConfigurer)
    }

    fun navigateToLogIn() = navigate(MigrationRoute.Start)

    fun navigateToSignUp() = navigate(MigrationRoute.Phone)

    fun navigateToSettings() = navigate(ProfileDestination.Main)

    fun navigateToHistory() = navigate(FeatureGraph.History)

    fun navigateToBank() = navigate(FeatureGraph.Wallet)

    fun navigateToVouchers() = navigate(FeatureGraph.Vouchers)

    fun navigateToMembership() = navigate(AccountRoute.Membership)

    fun navigateToPaymentMethods() = navigate(FeatureGraph.Wallet)

    fun navigateToSupport() = navigate(ProfileDestination.LegalStuff)

    fun showMemberIdBottomSheet() = navigate(AccountRoute.MemberIdRoute)

    fun goBack() = navigate(ResetSignal)

    /** BankID log-in and sign-up: in progress, idle, or the QR code to show. */
    val uiStateFlow = MutableStateFlow<UiState<Any>>(UiState.Loading())

    fun getUiState(): UiState<Any> = uiStateFlow.value

    fun setState(state: UiState<Any>) {
        uiStateFlow.value = state
    }

    fun showMessage(text: UiText, scope: CoroutineScope) {
        messages.launch(scope, MessageRequest(text), NoOpConfigurer)
    }

    /** BankID knows no account for this user: says so and goes on to sign-up. */
    fun switchToSignUp(messageRes: Int) {
        showMessage(UiText.ResourceText(messageRes), viewModelScope)
        navigateToSignUp()
    }
}
