package account.bankid

import android.app.Activity
import android.content.res.Resources
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.account.migration.MigrationPolicy
import app.account.repository.CurrentUserFlow
import app.account.repository.PhoneAuthRepository
import app.auth.phone.PhoneAuthInit
import app.auth.phone.PhoneLogIn
import app.auth.phone.PhoneSignUp
import app.country.Country
import app.events.EventSink
import app.events3.LoginEvent
import app.migration.ui.MigrationPhoneStep
import app.onboarding.OnboardingStorage
import app.ui.UiState
import app.usecase.NoOpConfigurer
import app.usecase.UrlTarget
import app.usecase.UrlUseCase
import app.usecase.UseCase
import app.validation.EmailValidator
import auth.PendingReauthentication
import dalmefen.usecase.ShowDalmeFenUseCase
import error2.ErrorMapper
import kotlinx.coroutines.Job
import logging.AppLog
import message.MessageRequest
import navigation.DestinationBuilderUseCase
import navigation.NavRoute
import navigation.ResetSignal
import phoneauth.FlowConfig
import phoneauth.LoginRoute
import phoneauth.MigrationRoute
import routes.LastNonGraphRoute
import routes.PopUpToRoute
import routes.RootRoute
import se.q8.mobileapp.R
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import ui.UiText
import text.format

/**
 * The phone log-in, sign-up, re-authentication and account migration: the number and its
 * country, the code sent by SMS, and the email form of a new account.
 */
class MigrationViewModel(
    private val phoneAuthRepository: PhoneAuthRepository,
    private val session: CurrentUserFlow,
    val errorMessageProvider: ErrorMapper,
    val navigator: DestinationBuilderUseCase,
    private val messages: ShowDalmeFenUseCase,
    private val urlUseCase: UrlUseCase,
    private val events: EventSink,
    val reauthPolicy: OnboardingStorage,
    private val migrationPolicy: MigrationPolicy,
    private val resources: Resources,
) : ViewModel() {

    val state = mutableStateOf<UiState<Unit>>(UiState.Loading())
    val phoneAuth: UiState<Unit> get() = state.value
    val uiState: UiState<Unit> get() = state.value

    var flowConfig: FlowConfig = FlowConfig.SignUpFlow
    var selectedCountry: Country? by mutableStateOf(null)
    val country: Country? get() = selectedCountry

    /** The number as typed, without its dial code. */
    var phoneNumber: String by mutableStateOf("")
    var initToken: String? = null
    val lastInitToken: String? get() = initToken

    val verificationCode = mutableStateOf("")
    val errorMessage = mutableStateOf("")
    val email = mutableStateOf("")
    val emailError = mutableStateOf("")
    val isEmailError = mutableStateOf(false)
    private var termsAccepted = false

    var reauthRequired = false
    var pendingCollectionJob: Job = Job()
    var pollingJob: Job = Job()
    val navigationHandler: DestinationBuilderUseCase get() = navigator
    val userDataCollector: Resources get() = resources

    /** The analytics event of the step that starts: the SMS sent, sent again, or the call. */
    var phoneRequest: AnalyticsEvent? = null
    var pendingRequest: AnalyticsEvent? = null
    val phoneUseCase = TrackEventUseCase(events)
    val loginWithRequestUseCase = TrackEventUseCase(events)

    private val initUseCase = object : UseCase<PhoneAuthInit, String>() {
        override suspend fun doExecute(input: PhoneAuthInit): String = phoneAuthRepository.verifyPhoneCode(input)
    }

    val logInUseCase = object : UseCase<PhoneLogIn, Unit>() {
        override suspend fun doExecute(input: PhoneLogIn) {
            phoneAuthRepository.logIn(input, verificationCode.value)
            // A number that has an account logs in, also when a sign-up was asked for.
            if (flowConfig == FlowConfig.SignUpFlow || flowConfig == FlowConfig.MigrationFlow) {
                throw FlowChangedException(session.currentUser())
            }
        }
    }

    private val signUpUseCase = object : UseCase<PhoneSignUp, Unit>() {
        override suspend fun doExecute(input: PhoneSignUp) = phoneAuthRepository.signUpViaPhone(input)
    }

    private val resendUseCase = object : UseCase<Unit, Unit>() {
        override suspend fun doExecute(input: Unit) = phoneAuthRepository.resendCode()
    }

    fun setState(state: UiState<Unit>) {
        this.state.value = state
    }

    fun showMessage(text: UiText) {
        messages.launch(viewModelScope, MessageRequest(text), NoOpConfigurer)
    }

    private fun navigate(route: NavRoute) {
        navigator.launch(viewModelScope, route, NoOpConfigurer)
    }

    fun initFlow(flow: FlowConfig) {
        flowConfig = flow
        if (flow == FlowConfig.MigrationFlow) AppLog.i("Phone migration started.")
    }

    fun switchToSignUp() = navigate(MigrationRoute.Phone)

    fun switchToLogIn() = navigate(MigrationRoute.Start)

    fun openCountryCodePicker() = navigate(LoginRoute.LogInRoute)

    fun selectCountry(country: Country) {
        selectedCountry = country
        navigateBack()
    }

    fun navigateBack() = navigate(ResetSignal)

    fun navigateHome() = navigate(RootRoute)

    fun navigateToMigrationForm() = navigate(MigrationPhoneStep.Form)

    fun showDataLossWarningBottomSheet() = navigate(MigrationPhoneStep.DataLossWarning)

    fun openExternalUrl(url: String) {
        urlUseCase.launch(viewModelScope, UrlTarget.Global(UiText.PlainText(url)), NoOpConfigurer)
    }

    /** Asks for a code for [phoneNumber] in [country]; the code screen opens once it is sent. */
    fun submitPhoneNumber(flow: FlowConfig, phoneNumber: String, country: Country, context: () -> Activity) {
        flowConfig = flow
        selectedCountry = country
        this.phoneNumber = phoneNumber.trim()
        launchActivity(false, country.dialCode + this.phoneNumber, context)
    }

    /**
     * Sends a code to [phoneNumber]; a code sent again ([codeResent]) keeps the current screen;
     * [firstCode] picks the analytics event, the code sent or sent again.
     */
    fun launchActivity(codeResent: Boolean, phoneNumber: String, activityProvider: () -> Activity?, firstCode: Boolean = !codeResent) {
        val input = PhoneAuthInit(phoneNumber) { activityProvider() ?: error("No activity") }
        phoneRequest = if (firstCode) LoginEvent.SendSmsOtp else LoginEvent.ResendSmsOtp
        initUseCase.launch(viewModelScope, input, ReauthStateBuilder(this, codeResent, input, phoneNumber, activityProvider))
    }

    /**
     * Sends a code to the signed-in user's phone from the re-authentication code screen, which stays:
     * with [flow], the screen's first code; without, the code sent again.
     */
    fun launchWith(activityProvider: () -> Activity, flow: FlowConfig?) {
        if (flow != null) flowConfig = flow
        // The code screen names the number that the code goes to.
        phoneNumber = session.currentUser()?.phone.orEmpty()
        launchActivity(true, phoneNumber, activityProvider, firstCode = flow != null)
    }

    fun resendCodeViaSms(activityProvider: () -> Activity) {
        launchActivity(true, selectedCountry?.dialCode.orEmpty() + phoneNumber, activityProvider)
    }

    fun resendCodeViaCall() {
        events.dispatch(LoginEvent.CallOtp)
        resendUseCase.launch(viewModelScope, Unit) {
            onError = { showMessage(ErrorMapper.map(it, errorMessageProvider)) }
        }
    }

    fun onCodeChange(code: String) {
        verificationCode.value = code
        errorMessage.value = ""
    }

    fun onResult(code: String) = onCodeChange(code)

    /** Logs in with [code]; a number without an account goes on to the email form. */
    fun verifyPhoneNumber(code: String) {
        onCodeChange(code)
        val input = PhoneLogIn(initToken.orEmpty())
        logInUseCase.launch(viewModelScope, input) {
            onStart = StartLoginAction(input, this@MigrationViewModel)
            onSuccess = OnSignUpSuccess(this@MigrationViewModel)
            onError = { e ->
                // In a migration, a number without an account goes on to the migration's email form.
                if (e is app.auth.errors.InitTokenRequiredException && flowConfig == FlowConfig.MigrationFlow) {
                    setState(UiState.Loading())
                    navigate(MigrationPhoneStep.EmailFormStep)
                } else if (e is app.auth.errors.InitTokenRequiredException) PhoneLoginErrorHandler(this@MigrationViewModel)(e)
                else PhoneVerifyErrorHandler(this@MigrationViewModel)(e)
            }
        }
    }

    /** Logs in again with the code already given. */
    fun logIn() {
        val input = PhoneLogIn(lastInitToken ?: "")
        logInUseCase.launch(viewModelScope, input, PhoneLoginStateBuilder(input, this))
    }

    fun onLoggedIn(session: CurrentUser?) {
        AppLog.i("Logged in as %s", session?.accountId)
        events.dispatch(LoginEvent.LoginSuccessful)
    }

    /**
     * The user is logged in: a pending re-authentication goes on; otherwise the phone screens go (from the first, log-in
     * or sign-up, that the user opened), and the screen where the log-in began shows again: a car wash or fuelling begun
     * there goes on, as its flow follows the signed-in user.
     */
    fun finishSignUp() {
        onLoggedIn(session.currentUser())
        if (flowConfig == FlowConfig.ReAuthFlow) {
            // The screen that the re-authentication interrupted takes the code screen's place.
            PendingReauthentication.destination?.let { navigate(object : LastNonGraphRoute() { override val route = it.route }) }
            PendingReauthentication.retryAction?.invoke()
            PendingReauthentication.destination = null
            PendingReauthentication.retryAction = null
        } else {
            navigate(PopUpToRoute(MigrationRoute.Phone.route))
            navigate(PopUpToRoute(MigrationRoute.Start.route))
        }
    }

    fun updateEmail(value: String) {
        email.value = value
    }

    fun clearEmailError() {
        emailError.value = ""
        isEmailError.value = false
    }

    fun showError(text: String) {
        emailError.value = text
        isEmailError.value = true
    }

    /** Signs up with [email] once it is valid and the terms are accepted. */
    fun signUpWithEmail(email: String, accepted: Boolean, migration: Boolean) {
        this.email.value = email
        if (!EmailValidator.isValidEmail(email)) {
            showError(UiText.ResourceText(R.string.error_email_invalid).format(resources))
            return
        }
        termsAccepted = accepted
        signUp(phoneNumber, selectedCountry?.dialCode.orEmpty(), email, migration, false)
    }

    fun submitEmail(email: String, accepted: Boolean, migration: Boolean) = signUpWithEmail(email, accepted, migration)

    fun signUp(phoneNumber: String, countryCode: String, email: String, migrationNeeded: Boolean, isRetry: Boolean) {
        val input = PhoneSignUp(
            email = email,
            phone = countryCode + phoneNumber,
            consents = PhoneSignUp.Consents(user = PhoneSignUp.Consent(termsAccepted, termsAccepted)),
            migrationNeeded = migrationNeeded,
            migrationMobileProfileId = if (migrationNeeded) migrationPolicy.getFirebaseUserIdOrEmpty() else null,
        )
        signUpUseCase.launch(viewModelScope, input) {
            onStart = StartSignUpAction(input, this@MigrationViewModel)
            onSuccess = OnSignUpDone(this@MigrationViewModel)
            onError = PhoneSignUpErrorHandler(this@MigrationViewModel, phoneNumber, countryCode, email, flowConfig == FlowConfig.ReAuthFlow, isRetry)
        }
    }

    /** The legacy account is left as it is and not offered again. */
    fun finishMigration() {
        migrationPolicy.onMigrationRejected()
        navigateHome()
    }
}

/** Sends an analytics event. */
class TrackEventUseCase(private val events: EventSink) : UseCase<AnalyticsEvent, Unit>() {
    override suspend fun doExecute(input: AnalyticsEvent) = events.dispatch(input)
}

/** The code was right, but the number already had an account: the user is logged in with it. */
class FlowChangedException(val session: CurrentUser?) : Exception("Logged in to an existing account")
