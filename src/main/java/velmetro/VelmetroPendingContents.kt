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
import app.receipt.success.showBottomSheet
import app.receipt.success.showSuccessScreen
import app.velmetro.onboarding.VelmetroOnboardingScreen
import app.velmetro.onboarding.locationShareScreen
import app.velmetro.viewmodel.BottomSheetDestinations
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import navigation.viewModelStoreOwner
import velmetro.stations.search.VelmetroStationSearchScreen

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

/** The fuelling is over: litres, cost and the receipt. */
class VelmetroFinishedContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        showSuccessScreen(Modifier.fillMaxSize(), padding.value, entry)
    }
}

/** The receipt of the fuelling. */
class VelmetroReceiptSheetContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(scope: ColumnScope, entry: NavBackStackEntry) {
        showBottomSheet(Modifier.fillMaxWidth(), padding.value, entry)
    }
}

/** The sheets of the fuel graph that take no padding state. */
object VelmetroComposables {
    val fleetCardPaymentSheet = BottomSheetDestinations.shortSheet
    val changePumpSheet = BottomSheetDestinations.tallSheet
}
