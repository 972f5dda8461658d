/*
 * Shows the screen that asks the user to turn notifications on, reached by the "notice" route or
 * its deep link. NoticeComposables.screen draws NoticeScreen, which takes NoticeViewModel from
 * Koin and ties a permission launcher to it. The primary button starts the permission request, and
 * PermissionResultHandler receives the answer along with the push permission state. The secondary
 * button and both callbacks given to that handler lead to close.
 */
package notice

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkDslBuilder
import app.push.ui.PushSettingsContent
import app.push2.PushRegistrationListener
import app.qrcode.PermissionResultHandler
import navigation.DestinationBuilderUseCase
import navigation.NavRoute
import navigation.ResetSignal
import navigation.hideNavigationBar
import org.koin.androidx.compose.koinViewModel

/** The notice graph's only destination: the screen that asks to turn notifications on. */
object NoticeRoute : NavRoute() {
    override val route: String = "notice"
    /**
     * hideNavigationBar defaults to true, so declaring it is enough to slide the bottom bar away
     * here.
     */
    val arguments: List<NamedNavArgument> = listOf(hideNavigationBar)
}

val NoticeDeepLinkConfig: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "exampleapp://notice"
}

/** The notification-permission screen: its answer goes to the push permission state, then it closes. */
class NoticeViewModel(
    val permissionState: PushRegistrationListener,
    private val navigation: DestinationBuilderUseCase,
) : ViewModel() {
    fun close() {
        // ResetSignal asks the navigation host to close what is on top, which here is this screen.
        navigation.launchIn(viewModelScope, ResetSignal)
    }
}

object NoticeComposables {
    val screen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NoticeScreen() }
}

@Composable
fun NoticeScreen(viewModel: NoticeViewModel = koinViewModel()) {
    // close is passed for both of the handler's callbacks, so the screen closes whichever one the
    // handler calls.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultHandler(viewModel.permissionState, viewModel::close, viewModel::close),
    )
    PushSettingsContent(
        scrollState = rememberScrollState(),
        insets = WindowInsets.systemBars.asPaddingValues(),
        // As wide as the permission sheet's column: 62.5% of the screen width.
        contentWidth = LocalConfiguration.current.screenWidthDp * 0.625f,
        onPrimaryClick = {
            // Below API 33 notifications need no permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) launcher.launch(Manifest.permission.POST_NOTIFICATIONS) else viewModel.close()
        },
        onSecondaryClick = viewModel::close,
    )
}
