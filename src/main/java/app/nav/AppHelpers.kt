/*
 * Holds two entry composables of the navigation shell. setupDeepLinkNavigation puts
 * OmniAppMainContent inside AppTheme with its dependencies. bottomSheetNavigationHost lays the
 * modal bottom sheet layout over OmniAppBottomSheetContent, and its receiver is the padding that
 * reaches the host's top-level screens.
 */
package app.nav

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.account.repository.CurrentUserFlow
import app.maps.MapController
import app.push2.PushRegistrationListener
import app.ui.theme.AppTheme
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import dalmefen.usecase.DismissDalmeFenUseCase
import dalmefen.usecase.UnitUseCase
import flows.ClearCacheOnAllUnsubscribeSharedFlow
import navigation.DestinationBuilderUseCase
import navigation.NavigationUseCase
import org.koin.compose.koinInject
import theme.LocalAppColors

// Moved here from app/core/AppHelpers.kt, whose other parts are library internals.

@Composable
fun setupDeepLinkNavigation(
    deepLinks: ClearCacheOnAllUnsubscribeSharedFlow<String?>,
    navigateToDestination: DestinationBuilderUseCase = koinInject(),
    handleNavigationRequest: NavigationUseCase = koinInject(),
    unitUseCase: UnitUseCase = koinInject(),
    dismissUseCase: DismissDalmeFenUseCase = koinInject(),
    mapController: MapController = koinInject(),
    pushRegistrationListener: PushRegistrationListener = koinInject(),
    currentUserFlowParam: CurrentUserFlow = koinInject(),
) {
    // Each dependency defaults to koinInject(), so callers usually pass only deepLinks.
    AppTheme(null) {
        // Every dependency is passed on by name; OmniAppMainContent has no defaults of its own, so
        // the Koin lookups happen only here.
        OmniAppMainContent(
            deepLinks = deepLinks,
            navigateToDestination = navigateToDestination,
            handleNavigationRequest = handleNavigationRequest,
            unitUseCase = unitUseCase,
            dismissUseCase = dismissUseCase,
            mapController = mapController,
            pushRegistrationListener = pushRegistrationListener,
            currentUserFlowParam = currentUserFlowParam,
        )
    }
}

/**
 * An extension on PaddingValues, so a caller holding its scaffold padding can call it on that
 * value.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun PaddingValues.bottomSheetNavigationHost(
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    navigateToDestination: DestinationBuilderUseCase,
    handleNavigationRequest: NavigationUseCase,
    deepLinkScheme: String,
) {
    // No shape, no elevation and a transparent background leave each sheet's look to its own
    // content; the scrim behind an open sheet is the theme's primary colour at a quarter opacity.
    ModalBottomSheetLayout(
        bottomSheetNavigator,
        sheetShape = RectangleShape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = LocalAppColors.current.primary.copy(alpha = 0.25f),
    ) {
        // The receiver padding goes through unchanged, and the scheme is passed under the name
        // androidDeepLinkScheme.
        OmniAppBottomSheetContent(
            padding = this@bottomSheetNavigationHost,
            navController = navController,
            navigateToDestination = navigateToDestination,
            handleNavigationRequest = handleNavigationRequest,
            androidDeepLinkScheme = deepLinkScheme,
        )
    }
}
