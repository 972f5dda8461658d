package account.bankid

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.bankid.CollectBankIdResult
import app.account.repository.BankIdRepositoryImpl
import app.account.update.SessionManager
import app.bankid.BankIdPollingHelper
import app.migration.bankid.CacheCleaner
import app.model3.LogIn
import app.bankid.model.QrCode
import app.qr.QrRoute
import app.ui.User
import app.usecase.UseCase
import app.user.UserModel
import app.ui.UiState
import dalmefen.usecase.ShowDalmeFenUseCase
import error2.ErrorMapper
import error2.toUiText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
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
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

/** The account tab: the signed-in user and where the tab's entries lead. */
class AccountViewModel(
    sessionManager: SessionManager,
    val navigator: DestinationBuilderUseCase,
    val errorMessageProvider: ErrorMapper,
    private val messages: ShowDalmeFenUseCase,
    private val bankId: BankIdRepositoryImpl,
    /** What the app cached for the user before; dropped once a BankID log-in succeeds. */
    val cacheCleaner: CacheCleaner,
) : ViewModel() {
    val currentUser = mutableStateOf<CurrentUser?>(null)

    /** Where each user that the session emits goes. */
    val eventFlow = currentUser

    init {
        sessionManager.launchIn(viewModelScope, CurrentUserFlowBuilder(this))
    }

    private fun navigate(route: NavRoute) {
        navigator.launch(viewModelScope, route, NoOpConfigurer)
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

    /** The BankID step whose order is being polled. */
    internal var currentOperation: AuthStep? = null

    /** Collects the order's QR codes into the UI state. */
    var pollingJob: Job? = null

    /** Polls BankID every 5 seconds until it has answered the order. */
    internal val bankIdPoller = BankIdPollingHelper<UserModel>(
        tag = "AccountViewModel",
        pollingBlock = bankId::collectBankId,
        onPollingChanged = ::onPollingStarted,
        onNext = ::onCollectUserStatus,
        onError = ::onCollectUserError,
        onCompleted = ::goBack,
        canContinuePolling = IsNotVerifiedFilter,
        scope = viewModelScope,
        interval = 5.seconds,
    )

    private val logInUseCase = object : UseCase<LogIn, Unit>() {
        override suspend fun doExecute(input: LogIn) = bankId.logInViaBankIdSignature(input)
    }

    /** The answer of a single collect: idle again, then handled as a polled one. */
    fun userLoaded(user: User) {
        setState(UiState.Loading(null))
        onCollectUserStatus(user)
    }

    /** The QR screen opens on a first attempt only, so a retry keeps the current screen. */
    fun onPollingStarted(isRetry: Boolean) {
        if (isRetry) {
            Timber.i("BankID polling started - navigation ignored due to isRetry flag.")
        } else {
            Timber.i("BankID polling started - navigating to QR code screen.")
            navigate(QrRoute.Screen)
        }
    }

    /** Each QR code of the order replaces the one shown. */
    suspend fun onBankIdStatus(status: QrCode) = QrCodeCollector(this).emit(status)

    /** BankID's answers: a signed order ends the step, a refused one leaves the tab idle. */
    fun onCollectUserStatus(user: UserModel) {
        val step = currentOperation ?: return
        // An answered order shows no more QR codes.
        if (user.status.isVerified) pollingJob?.cancel()
        when (user.status) {
            CollectBankIdResult.Status.COMPLETE -> startSignUp(step, user)
            CollectBankIdResult.Status.FAILED -> setState(UiState.Loading(null))
            CollectBankIdResult.Status.PENDING -> Unit
        }
    }

    fun onCollectUserError(e: Throwable) {
        Timber.e(e, "Failed to collect user data from BankID!")
        setState(UiState.Loading(null))
        showMessage(e.toUiText(errorMessageProvider, ErrorMessageMapper), viewModelScope)
    }

    /**
     * Ends a BankID step with what BankID collected: a log-in with its signature; a sign-up goes on
     * on the sign-up screens.
     */
    internal fun startSignUp(step: AuthStep, user: UserModel) {
        currentOperation = null
        when (step) {
            is AuthStep.LogIn -> logInUseCase.launch(viewModelScope, LogIn(user.signature.orEmpty())) {
                onStart = LoadingStateAction(this@AccountViewModel)
                onSuccess = NavigateAfterLoginAction(this@AccountViewModel, AccountRoute.MainRoute)
                onError = LoginErrorHandler(this@AccountViewModel)
            }
            is AuthStep.SignUp -> navigateToSignUp()
        }
    }
}
