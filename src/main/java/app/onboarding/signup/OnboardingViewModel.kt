package app.onboarding.signup

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.repository.AccountRepository
import app.account.repository.CurrentUserFlow
import app.account.update.UserDataUseCase
import app.country.Country
import app.model3.NullableStrings
import app.onboarding.DefaultOnboardingFlow
import app.onboarding.OnboardingFlow
import app.onboarding.OnboardingPlan
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingStorage
import app.events.EventSink
import app.push3.PushTokenUseCase
import app.usecase.NoOpConfigurer
import app.usecase.UrlTarget
import app.usecase.UrlUseCase
import app.usecase.UseCase
import dalmefen.usecase.ShowDalmeFenUseCase
import membership.MembershipRoutes
import message.MessageRequest
import navigation.DestinationBuilderUseCase
import navigation.ResetSignal
import routes.TabRoute
import se.q8.mobileapp.features.account.data.network.MembershipConsentsRequest
import timber.log.Timber
import ui.UiText

/**
 * The onboarding after sign-up (the intro graph): welcome, name, phone number when the account has
 * none, notifications and membership, one step after the other. The step reached is stored, so a
 * new start resumes there; after the last step the onboarding is marked completed.
 */
class OnboardingViewModel(
    private val flow: OnboardingFlow,
    private val storage: OnboardingStorage,
    session: CurrentUserFlow,
    private val userDataUseCase: UserDataUseCase,
    private val accountRepository: AccountRepository,
    val navigateUseCase: DestinationBuilderUseCase,
    private val messages: ShowDalmeFenUseCase,
    private val urlUseCase: UrlUseCase,
    val events: EventSink,
    private val pushTokenUseCase: PushTokenUseCase,
) : ViewModel() {
    val stepState: State<DefaultOnboardingFlow.StepState> get() = flow.state

    private val membershipUseCase = object : UseCase<Unit, Unit>() {
        override suspend fun doExecute(input: Unit) =
            accountRepository.signUpForMembership(MembershipConsentsRequest(termsAndConditionConsent = true, privacyPolicyConsent = true))
    }

    init {
        val hasPhone = !session.currentUser()?.phone.isNullOrBlank()
        flow.start(OnboardingPlan(OnboardingStep.entries.filter { it != OnboardingStep.PHONE_NUMBER || !hasPhone }))
    }

    fun moveToNextStep() {
        if (flow.isDone()) {
            storage.markCompleted()
            navigateUseCase.launch(viewModelScope, TabRoute.Account, NoOpConfigurer)
        } else {
            flow.next()
            storage.saveStep(flow.state.value.step)
        }
    }

    fun saveName(firstName: String, lastName: String) {
        userDataUseCase.launch(viewModelScope, NullableStrings(firstName.trim(), lastName.trim())) {
            onSuccess = { moveToNextStep() }
            onError { showError(se.q8.mobileapp.R.string.error_generic_msg, "Failed to save the name", it) }
        }
    }

    fun showPhoneNumberBottomSheet() {
        navigateUseCase.launch(viewModelScope, MembershipRoutes.AddPhoneNumber, NoOpConfigurer)
    }

    /** The phone-number sheet's loading flag: its button sets it, a failed save clears it for another try. */
    val phoneNumberLoading = mutableStateOf(false)

    /** Saves the number with its country's dial code; the sheet closes and the next step shows. */
    fun savePhoneNumber(country: Country, phoneNumber: String) {
        userDataUseCase.launch(viewModelScope, NullableStrings(fourth = country.dialCode + phoneNumber.trim())) {
            onSuccess = { closeBottomSheet(); moveToNextStep() }
            onError { phoneNumberLoading.value = false; showError(se.q8.mobileapp.R.string.error_phone_invalid, "Failed to save the phone number", it) }
        }
    }

    fun closeBottomSheet() {
        navigateUseCase.launch(viewModelScope, ResetSignal, NoOpConfigurer)
    }

    /** Push is allowed: the FCM token is registered for this account (the app's shell asks for the notification permission). */
    fun onAllowNotifications() {
        pushTokenUseCase.launch(viewModelScope, Unit, FcmErrorConfigurator(this))
        moveToNextStep()
    }

    fun onBecomeMember() {
        membershipUseCase.launch(viewModelScope, Unit) {
            onSuccess = { OnMembershipSignedUp(this@OnboardingViewModel)(it); moveToNextStep() }
            onError = OnMembershipSignUpError(this@OnboardingViewModel)
        }
    }

    fun onAboutMembership() {
        navigateUseCase.launch(viewModelScope, MembershipRoutes.AboutMembership, NoOpConfigurer)
    }

    fun openExternalUrl(url: String) {
        urlUseCase.launch(viewModelScope, UrlTarget.Global(UiText.PlainText(url)), OpenUrlErrorConfigurator(url))
    }

    fun showError(messageRes: Int, logMessage: String, error: Throwable) {
        Timber.e(error, logMessage)
        messages.launch(viewModelScope, MessageRequest(UiText.ResourceText(messageRes)), NoOpConfigurer)
    }
}
