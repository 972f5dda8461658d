package wash.presentation

import app.account.repository.CurrentUserStore
import analytics.Analytics
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cache.WashLocalCache
import account.bankid.ComposerEndHelper
import wash.domain.usecase.GetWashProductOffersUseCase
import wash.domain.usecase.GetWashProductsByLimitUseCase
import wash.domain.usecase.WashProductLimit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import location.LocationPermission
import logging.AppLog
import navigation.NavigationRoutes
import navigation.ResetSignal
import payment.CardModel
import app.wash.DataEvent
import rating.domain.NotifySuccessJob
import rating.domain.SuccessActionFlow
import receipts.ReceiptRepository
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import app.account.update.SessionManager
import snapshot.StateFactory
import storage.PrefsStorage
import subscriptions.SubscriptionStore
import app.ui.UiState
import ui.UiText

/**
 * Drives the wash entry point. It uses login state, purchased products and location permission to
 * decide which wash screen opens, and it holds the state those screens read.
 */
class WashViewModel(
    private val navigator: NavigationLogger,
    private val analytics: Analytics,
    private val userSessionProvider: WashLocalCache,
    private val locationPermissionObserver: ReceiptRepository,
    private val washFlowRouter: GetWashProductOffersUseCase,
    private val washesUseCase: GetWashProductsByLimitUseCase,
    private val subscriptionStore: SubscriptionStore,
    private val sessionManager: SessionManager,
    private val appConfig: CurrentUserStore,
    private val preferences: PrefsStorage,
    private val locationTracker: SuccessActionFlow
) : ViewModel() {

    /** Global wash entry point state. */
    val entryPointState = StateFactory.create<UiState<List<DataEvent>>>(UiState.Idle(null), structuralEqualityPolicy())

    val locationPermissionState = ComposerEndHelper.create<UiState<LocationPermission>>(null, structuralEqualityPolicy())

    val currentUserState = StateFactory.create<CurrentUser?>(null, structuralEqualityPolicy())

    val purchasedProductsState = ComposerEndHelper.create<UiState<List<DataEvent>>>(null, structuralEqualityPolicy())

    val loadingState = ComposerEndHelper.create<Boolean?>(null, structuralEqualityPolicy())

    val activeWashState = StateFactory.create<UiState<Any>?>(null, structuralEqualityPolicy())

    val errorState = ComposerEndHelper.create<UiText?>(null, structuralEqualityPolicy())

    val dialogState = ComposerEndHelper.create<UiState<CardModel>?>(null, structuralEqualityPolicy())

    /**
     * Read once at construction. A later dismissal updates this state directly instead of reading
     * storage again.
     */
    val showMigrationCard = StateFactory.create<Boolean>(!readMigrationDismissed(), structuralEqualityPolicy())

    init {
        // Subscribe to events to be notified when location permission has been changed on the device.
        AppLog.logger.debug("observeLocationPermission(): called")
        // Entry-point decisions read locationPermissionState. Until this callback delivers a
        // value, missing data counts as no permission.
        locationPermissionObserver.observe(viewModelScope, ::onLocationPermissionChanged)

        viewModelScope.launch {
            subscriptionStore.observePurchasedChanges()
        }

        // Every session change re-runs the fetch-and-redirect, including a logout to null.
        sessionManager.observe(viewModelScope, ::onSessionUserChanged)
    }

    // Stored flag, defaults to false when missing or unreadable.
    private fun readMigrationDismissed(): Boolean {
        // Starts at false, so a missing key or a parse failure leaves the card visible.
        var dismissed: Boolean? = false
        val rawValue = preferences.sharedPreferences.getString("Wash.DismissMigrationCard", null)
        if (rawValue != null) {
            try {
                dismissed = preferences.mapper.readValue(rawValue, Boolean::class.javaObjectType)
            } catch (e: Throwable) {
                AppLog.logger.error(e, "Failed to parse raw value as %s", Boolean::class.javaObjectType.name)
            }
        }
        return dismissed!!
    }

    private fun openWashOffers() {
        washFlowRouter.launch(viewModelScope) {
            // Retry re-runs this same launch, so each failure offers another attempt.
            onError = { activeWashState.value = UiState.Error(onRetry = ::openWashOffers) }
            onStart = { activeWashState.value = UiState.Loading() }
            onSuccess = { activeWashState.value = UiState.Success(it) }
        }
    }

    /**
     * Get all purchased wash products.
     */
    fun getPurchasedProducts(): UiState<List<DataEvent>> = purchasedProductsState.value

    /**
     * Function that will be used to navigate back from a sub screen to the main entry point.
     * @param currentDestination Current wash screen destination object, used to determine from what screen we were navigating.
     */
    fun handleBackClick(currentDestination: WashDestination, goBackToMainScreen: Boolean) {
        if (goBackToMainScreen) {
            /** Get rid of back stack and navigate to home destination. */
            AppLog.logger.info("onBackClick() will return home from %s", currentDestination)
            navigator.navigate(scope = viewModelScope, navRoute = NavigationRoutes.Home)
            return
        }
        when {
            // Each branch yields the route to open, or null to stay put. The result is applied
            // once, after the when.
            currentDestination == WashDestination.PurchasedProductDetailsDestination -> WashDestination.ActivePurchasesDestination
            currentDestination == WashDestination.WashProductDetailsDestination -> ResetSignal
            // Back from offers leads to active purchases only for a logged-in user whose last
            // stored purchases list is non-empty.
            currentDestination == WashDestination.WashOffersDestination -> when {
                currentUserState.value == null -> ResetSignal
                (getPurchasedProducts().data?.isNotEmpty() ?: false) -> WashDestination.ActivePurchasesDestination
                else -> ResetSignal
            }
            currentDestination == WashDestination.LocationPermissionDestination -> {
                // Back from the permission screen restarts the entry-point logic instead of
                // navigating. That logic picks the next screen itself.
                viewModelScope.launch { onStartAsync() }; null
            }
            currentDestination == WashDestination.ActivePurchasesDestination -> ResetSignal
            else -> {
                AppLog.logger.warn("Received onBackClick from unsupported destination: %s", currentDestination)
                null
            }
        }?.let { navigator.navigate(scope = viewModelScope, navRoute = it) }
    }

    override fun onCleared() {
        AppLog.logger.info("Disposing of WashViewModel.")
        NavigationLogger.log("Resetting pending entry point flag to true.")
        // The flag lives on the injected navigator, so this value remains after this view model is
        // disposed.
        navigator.pendingEntryPoint.set(true)
    }

    private suspend fun onStartAsync() {
        AppLog.logger.debug("Did call onStartAsync() in entry point view model.")

        // Loading is shown before the user lookup, which runs on the IO dispatcher.
        entryPointState.value = UiState.Loading()

        val currentUser = withContext(Dispatchers.IO) { appConfig.getCurrentUser() }
        currentUserState.value = currentUser

        // Logged-in users go through the purchased-products fetch. Guests skip it and are routed
        // by location permission alone.
        if (currentUserState.value != null) {
            fetchActiveWashesAndContinueEntryPoint()
        } else { // User is not logged in, continue depending on the location permission.
            val hasLocationPermission = locationPermissionState.value.data?.granted == true
            if (!hasLocationPermission) navigator.navigateToLocationRationale(viewModelScope)
            else {
                openWashOffers()
                navigator.navigate(viewModelScope, WashDestination.WashOffersDestination)
            }
        }
    }

    private fun collectWashes() = washesUseCase.launch(
        scope = viewModelScope,
        input = WashProductLimit(null),
        configurer = ReEntryNavGraphBuilder(viewModel = this)
    )

    /**
     * Function that will be used when returning to the entry point from some other destination screen.
     */
    fun returnToEntryPoint() {
        AppLog.logger.debug("Returning to entry point via ReEntryPoint destination.")
        navigator.navigate(viewModelScope, WashDestination.ReEntryPointDestination)
        // Navigates to the re-entry screen first. The fetch then redirects again once products
        // load.
        fetchActiveWashesAndContinueEntryPoint()
        // runBlocking makes this call return only after the success job completes.
        runBlocking { NotifySuccessJob(locationTracker).invoke() }
    }

    fun dismissMigrationCard() {
        // Same key that readMigrationDismissed reads, so the card stays hidden in view models
        // created later.
        preferences.save(true, "Wash.DismissMigrationCard")
        showMigrationCard.value = false
    }

    private fun onLocationPermissionChanged(result: UiState<LocationPermission>) {
        locationPermissionState.value = result
    }

    private fun onSessionUserChanged(changed: CurrentUser?) {
        currentUserState.value = changed
        fetchActiveWashesAndContinueEntryPoint()
    }

    /**
     * Fetches the purchased wash products and redirects to the matching sub screen.
     */
    fun fetchActiveWashesAndContinueEntryPoint() {
        washesUseCase.launch(scope = viewModelScope, input = WashProductLimit(null)) {
            onStart = {
                entryPointState.value = UiState.Loading()
                AppLog.logger.debug("Entry point started - fetching purchased products...")
            }
            // Retry repeats the whole fetch-and-redirect, not only the fetch.
            onError = { e ->
                AppLog.logger.error(e, "Failed to fetch purchased wash products!")
                entryPointState.value = UiState.Error(onRetry = ::fetchActiveWashesAndContinueEntryPoint)
            }
            // Any purchased product wins. Otherwise location permission decides between offers and
            // the rationale screen.
            onSuccess = { products: List<DataEvent> ->
                val hasProducts = products.isNotEmpty()
                val hasLocationPermission = locationPermissionState.value.data?.granted == true
                if (hasProducts) {
                    AppLog.logger.debug("Purchased wash products list is not empty. Redirecting to ActivePurchases.")
                    // Stored only when non-empty, so an empty result keeps the previous list that
                    // handleBackClick checks.
                    purchasedProductsState.value = UiState.Success(products)
                    navigator.navigate(viewModelScope, WashDestination.ActivePurchasesDestination)
                } else if (hasLocationPermission) {
                    AppLog.logger.debug("Purchased wash products list is empty. Redirecting to WashOffers.")
                    openWashOffers()
                    navigator.navigate(viewModelScope, WashDestination.WashOffersDestination)
                } else {
                    AppLog.logger.debug("Purchased wash products list is empty and no location permission has been granted. Redirecting to LocationRationaleScreen")
                    navigator.navigateToLocationRationale(viewModelScope)
                }
            }
        }
    }

}
