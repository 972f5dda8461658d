package wash.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.qrcode.showStateScaffold
import navigation.viewModelStoreOwner
import org.koin.androidx.compose.koinViewModel

/**
 * The car wash entry point: shown while the view model decides which screen the flow opens on,
 * with a retry when that fails.
 */
@Composable
fun washEntryPointScreen(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier,
    contentPadding: PaddingValues,
    viewModel: WashViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry)),
) {
    Box(modifier.padding(contentPadding), contentAlignment = Alignment.Center) {
        showStateScaffold(viewModel.entryPointState.value) { }
    }
}
