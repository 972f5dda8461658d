package wash.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.repository.CurrentUserStore
import app.account.update.SessionManager
import app.payments.domain.GetPaymentMethodUseCase
import app.payments.model.CardModel
import app.storage.PrefsStorage
import app.ui.UiState
import app.wash.AvailableWashProducts
import app.wash.PurchasedWashProduct
import app.wash.WashLocalCache
import app.wash.WashProduct
import error2.ErrorMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.LocationPermission
import logging.AppLog
import navigation.ResetSignal
import phoneauth.LoginRoute
import phoneauth.MigrationRoute
import routes.RootRoute
import rating.domain.NotifySuccessJob
import rating.domain.SuccessActionFlow
import repository.ReceiptRepository
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import ui.UiText
import wash.domain.usecase.GetPurchasedWashProductUseCase
import wash.domain.usecase.GetWashProductOffersUseCase
import wash.domain.usecase.GetWashProductsByLimitUseCase
import wash.domain.usecase.Limit
import wash.domain.usecase.WashNavigator

/**
 * Drives the wash entry point. It uses login state, purchased products and location permission to
 * decide which wash screen opens, and it holds the state those screens read.
 */
class WashViewModel(
    val navigator: WashNavigator,
    val analytics: ErrorMapper,
    private val userSessionProvider: WashLocalCache,
    private val locationPermissionObserver: ReceiptRepository,
    private val washFlowRouter: GetWashProductOffersUseCase,
    private val washesUseCase: GetWashProductsByLimitUseCase,
    private val sessionManager: SessionManager,
    private val appConfig: CurrentUserStore,
    private val preferences: PrefsStorage,
    private val locationTracker: SuccessActionFlow,
    /** Loads a purchased product again, for the details opened from outside the wash flow. */
    val productDetailsLoader: GetPurchasedWashProductUseCase,
    /** Loads the card of the purchase whose details are shown, into [dialogState]. */
    val paymentMethodLoader: GetPaymentMethodUseCase
) : ViewModel() {

    /** Global wash entry point state. */
    val entryPointState = mutableStateOf<UiState<List<PurchasedWashProduct>>>(UiState.Idle(null), structuralEqualityPolicy())

    val locationPermissionState = mutableStateOf<UiState<LocationPermission>?>(null, structuralEqualityPolicy())

    val currentUserState = mutableStateOf<CurrentUser?>(null, structuralEqualityPolicy())

    val purchasedProductsState = mutableStateOf<UiState<List<PurchasedWashProduct>>?>(null, structuralEqualityPolicy())

    val loadingState = mutableStateOf<UiState<AvailableWashProducts>?>(null, structuralEqualityPolicy())

    val activeWashState = mutableStateOf<WashProduct?>(null, structuralEqualityPolicy())

    val errorState = mutableStateOf<UiText?>(null, structuralEqualityPolicy())

    /** The purchased product whose details are shown. */
    val productDetailsState = mutableStateOf<UiState<PurchasedWashProduct>?>(null, structuralEqualityPolicy())

    val dialogState = mutableStateOf<UiState<CardModel>?>(null, structuralEqualityPolicy())

    /**
     * Read once at construction. A later dismissal updates this state directly instead of reading
     * storage again.
     */
    val showMigrationCard = mutableStateOf<Boolean>(!readMigrationDismissed(), structuralEqualityPolicy())

    init {
        // Subscribe to events to be notified when location permission has been changed on the device.
        AppLog.logger.debug("observeLocationPermission(): called")
        // Entry-point decisions read locationPermissionState. Until this callback delivers a
        // value, missing data counts as no permission.
        locationPermissionObserver.observe(viewModelScope) {
            onStart = ShowPaymentMethodLoading(this@WashViewModel)
            onNext = HandleLocationPermissionUpdate(this@WashViewModel)
        }

        // A purchase changed: the stored list of purchased products is loaded again, and the
        // changed product replaces the one whose details are shown.
        viewModelScope.launch {
            userSessionProvider.collectPurchaseUpdates { changed ->
                if (changed != null && changed.id == productDetailsState.value?.data?.id) productDetailsState.value = UiState.Success(changed)
                reloadPurchasedProducts()
            }
        }

        // Every session change re-runs the entry point logic, including a logout to null.
        sessionManager.observe(viewModelScope) { onNext = ::onSessionUserChanged }
    }

    // Stored flag, defaults to false when missing or unreadable.
    private fun readMigrationDismissed(): Boolean {
        // Starts at false, so a missing key or a parse failure leaves the card visible.
        var dismissed: Boolean? = false
        val rawValue = preferences.sharedPreferences.getString("Wash.DismissMigrationCard", null)
        if (rawValue != null) {
            try {
                dismissed = preferences.objectMapper.readValue(rawValue, Boolean::class.javaObjectType)
            } catch (e: Throwable) {
                AppLog.logger.error(e, "Failed to parse raw value as %s", Boolean::class.javaObjectType.name)
            }
        }
        return dismissed!!
    }

    fun openWashOffers() {
        washFlowRouter.launchWith(viewModelScope) {
            // Retry re-runs this same launch, so each failure offers another attempt.
            onError = HandleWashOffersError(this@WashViewModel)
            onStart = ShowWashOffersLoading(this@WashViewModel)
            onSuccess = HandleWashOffersSuccess(this@WashViewModel)
        }
    }

    /**
     * Get all purchased wash products.
     */
    fun getPurchasedProducts(): UiState<List<PurchasedWashProduct>>? = purchasedProductsState.value

    /**
     * Function that will be used to navigate back from a sub screen to the main entry point.
     * @param currentDestination Current wash screen destination object, used to determine from what screen we were navigating.
     */
    fun handleBackClick(currentDestination: WashDestination, goBackToMainScreen: Boolean) {
        if (goBackToMainScreen) {
            /** Get rid of back stack and navigate to home destination. */
            AppLog.logger.info("onBackClick() will return home from %s", currentDestination)
            navigator.navigate(viewModelScope, RootRoute)
            return
        }
        when {
            // Each branch yields the route to open, or null to stay put. The result is applied
            // once, after the when.
            currentDestination == WashDestination.PurchasedProductDetails -> WashDestination.ActivePurchases
            currentDestination == WashDestination.WashProductDetails -> ResetSignal
            // Back from offers leads to active purchases only for a logged-in user whose last
            // stored purchases list is non-empty.
            currentDestination == WashDestination.WashOffers -> when {
                currentUserState.value == null -> ResetSignal
                (getPurchasedProducts()?.data?.isNotEmpty() ?: false) -> WashDestination.ActivePurchases
                else -> ResetSignal
            }
            currentDestination == WashDestination.LocationPermission -> {
                // Back from the permission screen leaves the wash flow: home, or one step back when
                // purchases are stored.
                viewModelScope.launch { backTapContinuation() }; null
            }
            currentDestination == WashDestination.ActivePurchases -> ResetSignal
            else -> {
                AppLog.logger.warn("Received onBackClick from unsupported destination: %s", currentDestination)
                null
            }
        }?.let { navigator.navigate(viewModelScope, it) }
    }

    override fun onCleared() {
        AppLog.logger.info("Disposing of WashViewModel.")
        navigator.log("Resetting pending entry point flag to true.")
        // The flag lives on the injected navigator, so this value remains after this view model is
        // disposed.
        navigator.pendingEntryPoint.set(true)
    }

    private suspend fun onStartAsync() {
        AppLog.logger.debug("Did call onStartAsync() in entry point view model.")

        // Loading is shown before the user lookup, which runs on the IO dispatcher.
        entryPointState.value = UiState.Loading()

        val currentUser = withContext(Dispatchers.IO) { appConfig.loadCurrentUser() }
        currentUserState.value = currentUser

        // Logged-in users go through the purchased-products fetch. Guests skip it and are routed
        // by location permission alone.
        if (currentUserState.value != null) {
            fetchActiveWashesAndContinueEntryPoint()
        } else { // User is not logged in, continue depending on the location permission.
            val hasLocationPermission = locationPermissionState.value?.data?.granted == true
            if (!hasLocationPermission) navigator.navigateToLocationRationale(viewModelScope)
            else {
                openWashOffers()
                navigator.navigate(viewModelScope, WashDestination.WashOffers)
            }
        }
    }

    /**
     * Function that will be used when returning to the entry point from some other destination screen.
     */
    fun returnToEntryPoint() {
        // A guest has no purchases to fetch: the entry logic routes them by location permission alone.
        if (currentUserState.value == null) {
            viewModelScope.launch { onStartAsync() }
            return
        }
        AppLog.logger.debug("Returning to entry point via ReEntryPoint destination.")
        navigator.navigate(viewModelScope, WashDestination.ReEntryPoint)
        // Navigates to the re-entry screen first. The fetch then redirects again once products
        // load.
        // The success job follows that redirect, so the rating prompt that it may open shows over
        // the redirect's screen rather than under it.
        fetchActiveWashesAndContinueEntryPoint {
            // The success job runs in the view model scope, so this call returns without waiting.
            viewModelScope.launch { NotifySuccessJob(locationTracker).invoke() }
        }
    }

    fun dismissMigrationCard() {
        // Same key that readMigrationDismissed reads, so the card stays hidden in view models
        // created later.
        preferences.save(true, "Wash.DismissMigrationCard")
        showMigrationCard.value = false
    }

    private fun onSessionUserChanged(changed: CurrentUser?) {
        currentUserState.value = changed
        // The entry point's redirect runs only on a visit that starts at the entry point, not on one
        // that opens a purchase's details from the home card (pendingEntryPoint is reset on clear).
        if (navigator.pendingEntryPoint.get()) viewModelScope.launch { onStartAsync() }
    }

    /**
     * Fetches the purchased wash products and redirects to the matching sub screen.
     * [onRedirected] runs after the redirect.
     */
    fun fetchActiveWashesAndContinueEntryPoint(onRedirected: () -> Unit = {}) {
        washesUseCase.launch(scope = viewModelScope, input = Limit(null)) {
            onStart = {
                entryPointState.value = UiState.Loading()
                AppLog.logger.debug("Entry point started - fetching purchased products...")
            }
            // Retry repeats the whole fetch-and-redirect, not only the fetch.
            onError = { e ->
                AppLog.logger.error(e, "Failed to fetch purchased wash products!")
                entryPointState.value = UiState.Error(onRetry = { fetchActiveWashesAndContinueEntryPoint(onRedirected) })
            }
            // Any purchased product wins. Otherwise location permission decides between offers and
            // the rationale screen.
            onSuccess = { products: List<PurchasedWashProduct> ->
                val hasProducts = products.isNotEmpty()
                val hasLocationPermission = locationPermissionState.value?.data?.granted == true
                if (hasProducts) {
                    AppLog.logger.debug("Purchased wash products list is not empty. Redirecting to ActivePurchases.")
                    // Stored only when non-empty, so an empty result keeps the previous list that
                    // handleBackClick checks.
                    purchasedProductsState.value = UiState.Success(products)
                    navigator.navigate(viewModelScope, WashDestination.ActivePurchases)
                } else if (hasLocationPermission) {
                    AppLog.logger.debug("Purchased wash products list is empty. Redirecting to WashOffers.")
                    openWashOffers()
                    navigator.navigate(viewModelScope, WashDestination.WashOffers)
                } else {
                    AppLog.logger.debug("Purchased wash products list is empty and no location permission has been granted. Redirecting to LocationRationaleScreen")
                    navigator.navigateToLocationRationale(viewModelScope)
                }
                onRedirected()
            }
        }
    }

    /** The purchases changed: the stored list is loaded again, without leaving the screen. */
    private fun reloadPurchasedProducts() {
        washesUseCase.launch(scope = viewModelScope, input = Limit(null)) {
            onSuccess = { products -> purchasedProductsState.value = UiState.Success(products) }
            onError = { e -> AppLog.logger.error(e, "Failed to reload purchased wash products!") }
        }
    }

    /** The user granted the location permission on the rationale screen: on to the offers. */
    fun continueAfterLocationPermissionGranted() {
        openWashOffers()
        navigator.navigate(viewModelScope, WashDestination.WashOffers)
    }

    fun onBuyACarWashClicked() {
        openWashOffers()
        navigator.navigate(viewModelScope, WashDestination.WashOffers)
    }

    fun navigateToPurchasedWashProductDetails(product: PurchasedWashProduct) {
        productDetailsState.value = UiState.Success(product)
        navigator.navigate(viewModelScope, WashDestination.PurchasedProductDetails)
    }

    fun transferWashProductsFromLegacyApp() {
        navigator.navigate(viewModelScope, WashDestination.TransferWashProductsFromLegacyApp)
    }

    fun onHelpClick() {
        navigator.navigate(viewModelScope, WashDestination.HowItWorksBottomSheet)
    }

    fun logIn() {
        navigator.navigate(viewModelScope, MigrationRoute.Start)
    }

    fun signUp() {
        navigator.navigate(viewModelScope, MigrationRoute.Phone)
    }

    fun closeBottomSheet() {
        navigator.navigate(viewModelScope, ResetSignal)
    }

    /** The purchase summary closes: back to the entry point, which shows the new purchase. */
    fun closeSuccessScreen() = returnToEntryPoint()
}
