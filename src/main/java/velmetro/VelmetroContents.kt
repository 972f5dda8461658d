package velmetro

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.velmetro.cancel.VelmetroRoute
import app.velmetro.onboarding.VelmetroOnboardingScreen
import app.velmetro.onboarding.locationShareScreen
import app.velmetro.onboarding.LoginScreen
import app.velmetro.options.PaymentGateScreen
import app.velmetro.ui.PaymentSheet
import app.velmetro.viewmodel.BottomSheetDestinations
import app.velmetro.viewmodel.EntryPointDestination
import navigation.viewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import velmetro.stations.search.VelmetroStationSearchScreen

/** The fuel flow's entry point: where the flow starts is decided there. */
class VelmetroEntryContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        EntryPointDestination(Modifier.fillMaxSize(), padding.value, entry)
    }
}

/** The entry point again, when the flow returns to it. */
class VelmetroReEntryContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        EntryPointDestination(Modifier.fillMaxSize(), padding.value, entry)
    }
}

/** The steps at the station: pump, payment method, confirmation. */
class VelmetroOptionsContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        PaymentGateScreen(modifier = Modifier.fillMaxSize(), innerPadding = padding.value, navBackStackEntry = entry)
    }
}

/** Fuelling in progress, with its cancel button. */
class VelmetroInProgressContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        VelmetroRoute(Modifier.fillMaxSize(), padding.value, entry)
    }
}

/** The sheet to pick another payment method. */
class ChangePaymentSheetContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        PaymentSheet(Modifier.fillMaxWidth(), padding.value, entry)
    }
}

/** The sheet asking to log in or sign up before fuelling. */
class VelmetroLogInSheetContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        LoginScreen(Modifier.fillMaxWidth(), padding.value, entry)
    }
}

/** How to fuel from the app, with the station the user stands at. */
class OnboardingContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        VelmetroOnboardingScreen(Modifier.fillMaxSize(), padding.value, entry)
    }
}

/** Asks for the location, which tells the station the user stands at. */
class LocationPermissionContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        locationShareScreen(Modifier.fillMaxSize(), padding.value, entry, koinViewModel(viewModelStoreOwner = viewModelStoreOwner(entry)))
    }
}

/** The stations where fuel can be paid from the app, to pick one. */
class StationSearchContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        VelmetroStationSearchScreen(Modifier.fillMaxSize(), padding.value, koinInject(), entry, koinViewModel(viewModelStoreOwner = viewModelStoreOwner(entry)))
    }
}

/** The sheets of the fuel graph that take no padding state. */
object VelmetroComposables {
    val fleetCardPaymentSheet = BottomSheetDestinations.shortSheet
    val changePumpSheet = BottomSheetDestinations.tallSheet
}
