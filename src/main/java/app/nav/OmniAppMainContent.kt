/*
 * Builds the shell's state, starts the coroutines that keep it current and lays out the scaffold.
 * One sheet state backs the bottom sheet navigator, and the nav controller is created with that
 * navigator, so the sheet routes share that state. Each LaunchedEffect feeds one remembered holder
 * from its source: deep links, the current user, the map controller, the push listener or the
 * message use case. The scaffold hands the location prompt and message holders to OmniAppContent.
 */
package app.nav

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import app.account.repository.CurrentUserFlow
import app.maps.MapController
import app.push2.PushRegistrationListener
import app.qrcode.PermissionResultHandler
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.BottomSheetNavigator
import dalmefen.usecase.DismissDalmeFenUseCase
import dalmefen.usecase.UnitUseCase
import flows.ClearCacheOnAllUnsubscribeSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import message.MessageRequest
import navigation.DestinationBuilderUseCase
import navigation.NavigationUseCase
import presentation.AnimatedNavigationBar
import se.q8.mobileapp.R

/**
 * The shell around the navigation host: the navigation controller with its bottom sheet
 * navigator, the collectors that feed its states (deep links, the signed-in user, the location
 * prompt, the push permission prompt, the in-app message and its auto-dismiss), the bottom
 * navigation bar and [OmniAppContent].
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun OmniAppMainContent(
    deepLinks: ClearCacheOnAllUnsubscribeSharedFlow<String?>,
    navigateToDestination: DestinationBuilderUseCase,
    handleNavigationRequest: NavigationUseCase,
    unitUseCase: UnitUseCase,
    dismissUseCase: DismissDalmeFenUseCase,
    mapController: MapController,
    pushRegistrationListener: PushRegistrationListener,
    currentUserFlowParam: CurrentUserFlow,
) {
    // The sheets open fully expanded, with their content and buttons in view.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Keyed on the sheet state, so the navigator is made again only if a new state object appears.
    val bottomSheetNavigator = remember(sheetState) { BottomSheetNavigator(sheetState) }
    val navController = rememberNavController(bottomSheetNavigator)
    // Cancelled when this composable leaves the composition; OmniAppContent receives it.
    val scope = rememberCoroutineScope()
    // remember runs each factory once, so the effects below keep writing into the same holders.
    val signedIn = remember(calculation = FalseStateProvider)
    val showLocationPrompt = remember(calculation = FalseStateFactory2)
    val showPushPrompt = remember(calculation = FalseStateProvider)
    // Null means no in-app message; the use case collector below sets it.
    val message = remember { mutableStateOf<MessageRequest?>(null) }
    // The answer goes to the push permission state, which stops the prompt once it is answered.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultHandler(pushRegistrationListener, {}, {}))

    // Null links are dropped before each string is parsed to a Uri.
    LaunchedEffect(deepLinks) {
        // Like the collectors below, the handler is built with its source and target, then invoked
        // with this effect's scope.
        DeepLinkHandler(deepLinks.filterNotNull().map(Uri::parse), navController, navigateToDestination)(this)
    }
    // Each source has its own effect keyed on it, so replacing one source restarts only that
    // collector.
    LaunchedEffect(currentUserFlowParam) { CollectCurrentUserState(currentUserFlowParam, signedIn)(this) }
    LaunchedEffect(mapController) { CollectBooleanFlow(mapController, showLocationPrompt)(this) }
    LaunchedEffect(pushRegistrationListener) { CollectFlagState(pushRegistrationListener, showPushPrompt)(this) }
    // Asked again when the user signs in or the prompt becomes allowed.
    LaunchedEffect(signedIn.value, showPushPrompt.value) {
        RequestNotificationPermission(permissionLauncher, showPushPrompt)(this)
    }
    // Each emitted value replaces the current message, even one that is still being shown.
    LaunchedEffect(unitUseCase) { unitUseCase.collect(this) { onNext = { message.value = it } } }
    // Keyed on the message value: a new message cancels the running effect and starts it again.
    // Setting an equal value changes nothing, so nothing restarts.
    LaunchedEffect(message.value) { ShowMessageAfterDelay(message, dismissUseCase)(this) }

    // The bar takes the navigation bar insets as padding, and the transparent background lets what
    // lies behind the scaffold show through.
    Scaffold(
        bottomBar = {
            AnimatedNavigationBar(
                navigateToDestination,
                navController,
                Modifier,
                WindowInsets.navigationBars.asPaddingValues(),
            )
        },
        backgroundColor = Color.Transparent,
    ) { padding ->
        OmniAppContent(
            padding,
            showLocationPrompt,
            navController,
            bottomSheetNavigator,
            navigateToDestination,
            handleNavigationRequest,
            stringResource(R.string.deep_link_scheme),
            message,
            dismissUseCase,
            scope,
        )
    }
}
