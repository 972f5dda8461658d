/*
 * Runs an account migration through BankID. It holds the operation state and the QR code view
 * state, and owns a poller that calls CollectUserUseCase every five seconds. The configurators in
 * this package use its internal members to set state, start polling and show errors. As a
 * lifecycle observer it pauses the poller on pause and resumes it on resume, and when polling
 * completes it navigates with ResetSignal.
 */
package app.migration.bankid

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.bankid.BankIdUser
import app.bankid.BankIdPollingHelper
import logging.AppLog
import app.ui.UiState
import ui.UiText
import message.MessageRequest
import app.account.migration.FirebaseAccountSource
import app.account.repository.CurrentUserFlow as SessionStore
import app.events.EventSink
import app.onboarding.OnboardingStorage
import app.usecase.NoOpConfigurer as SessionScope
import app.usecase.UrlUseCase
import dalmefen.usecase.ShowDalmeFenUseCase
import error2.toUiText
import navigation.DestinationBuilderUseCase as Navigator
import error2.ErrorMapper
import kotlinx.coroutines.Job
import navigation.ResetSignal
import kotlin.time.Duration.Companion.seconds

class MigrationViaBankIdViewModel(
    internal val errorMessages: ErrorMapper,
    resources: Resources,
    internal val navigator: Navigator,
    private val userDataSource: UserDataSource,
    private val collectUserUseCase: CollectUserUseCase,
    private val bankIdUseCase: BankIdUseCase,
    private val errorDisplay: ShowDalmeFenUseCase,
    internal val featureFlags: OnboardingStorage,
    internal val firebaseAccountSource: FirebaseAccountSource,
    urlUseCase: UrlUseCase,
    sessionStore: SessionStore,
    internal val eventTracker: EventSink,
    internal val cacheCleaner: CacheCleaner
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Progress of the current use case call, written only through setState by the configurators;
     * it stays null until the first write.
     */
    private val operationState: MutableState<UiState<Unit>?> = mutableStateOf(null)
    /**
     * This starts as Loading rather than null, so the QR collector in QrCodeActionsConfigurator
     * can call success on the current value.
     */
    internal val viewState: MutableState<UiState<BankIdQrCode>?> = mutableStateOf(UiState.Loading())
    /**
     * Collects QR codes; each successful init cancels the previous job before storing a new one.
     */
    internal var pollingJob: Job? = null

    /**
     * canContinuePolling returns the user's inProgress value, because the filter gives
     * not-inProgress and is negated again: a user with inProgress true makes it true.
     */
    internal val userPoller = BankIdPollingHelper<BankIdUser>(
        tag = "MigrationViaBankIdViewModel",
        pollingBlock = collectUserUseCase::invoke,
        onPollingChanged = { isRetry ->
            if (isRetry) {
                // On a retry the QR sheet is not opened again; only a start that is not a retry
                // navigates to BankIdQrCodeBottomSheetRoute.
                AppLog.info("BankID polling started - navigation ignored due to isRetry flag.")
            } else {
                AppLog.info("BankID polling started - navigating to QR code screen.")
                navigator.launch(
                    viewModelScope,
                    BankIdQrCodeRoute.BankIdQrCodeBottomSheetRoute,
                    SessionScope
                )
            }
        },
        onNext = ::handleCollectUserStatus,
        onError = ::handleCollectUserError,
        onCompleted = ::onBankIdPollingTerminated,
        canContinuePolling = { !UserNotInProgressFilter(it) },
        scope = viewModelScope,
        interval = 5.seconds
    )

    override fun onResume(owner: LifecycleOwner) {
        // Job.start only has an effect on a job that was created lazily and has not started yet,
        // and it is called only when the poller reports it was not polling.
        if (!userPoller.wasPolling) userPoller.job?.start()
        userPoller.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        userPoller.pause()
    }

    /**
     * Passed to the poller as onCompleted, so it runs once polling finishes.
     */
    fun onBankIdPollingTerminated() {
        navigator.launch(viewModelScope, ResetSignal, SessionScope)
    }

    internal fun setState(state: UiState<Unit>) {
        operationState.value = state
    }

    /**
     * Converts the throwable to UI text with the shared error messages plus
     * BankIdErrorResponseMapper, then shows it as a dialog.
     */
    internal fun handleError(e: Throwable) {
        showDialog(e.toUiText(errorMessages, mapper = BankIdErrorResponseMapper))
    }

    internal fun showDialog(text: UiText) {
        errorDisplay.execute(viewModelScope, MessageRequest(text))
    }

    /**
     * Used both by the poller's onError and by the collect-user configurator; the dialog is shown
     * before the state is reset to Loading(null).
     */
    internal fun handleCollectUserError(e: Throwable) {
        AppLog.error(e, "Failed to collect user data from BankID!")
        handleError(e)
        setState(UiState.Loading(null))
    }

    private fun handleCollectUserStatus(user: BankIdUser) {
        AppLog.warn("Did call handleCollectUserStatus with null pendingOperation!")
        error("Did call handleCollectUserStatus with null pendingOperation!")
    }
}
