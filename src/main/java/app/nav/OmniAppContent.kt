/*
 * Composable root layout. It animates the main area between a location permission prompt and the
 * bottom sheet navigation host, depending on signedInState. It also overlays a QR code button for
 * any pending message. Dismissal goes through ConsumeEvent, which receives the same presentation
 * state, use case and scope.
 */
package app.nav

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import event.ConsumeEvent
import kotlinx.coroutines.CoroutineScope
import message.MessageRequest
import dalmefen.usecase.DismissDalmeFenUseCase
import navigation.DestinationBuilderUseCase
import navigation.NavigationUseCase
import location.permission.LocationPermissionPrompt
import qrcode.QrCodeButton
import text.format

/**
 * The opt-ins are needed for AnimatedContent and the accompanist BottomSheetNavigator, which are
 * both experimental APIs.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialNavigationApi::class)
@Composable
fun OmniAppContent(
    padding: PaddingValues,
    signedInState: MutableState<Boolean>,
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    navigator: DestinationBuilderUseCase,
    navigationActions: NavigationUseCase,
    deepLinkScheme: String,
    presentation: MutableState<MessageRequest?>,
    showMessage: DismissDalmeFenUseCase,
    scope: CoroutineScope
) {
    // Main display, either the prompt or navigation
    AnimatedContent(signedInState.value) {
        // True shows the location permission prompt and false shows the navigation host;
        // AnimatedContent animates each change of the flag.
        if (it) {
            LocationPermissionPrompt(modifier = Modifier.fillMaxSize(), contentPadding = padding)
        } else {
            // bottomSheetNavigationHost is called with the scaffold padding as its receiver, so
            // the host gets the same insets as the prompt.
            padding.bottomSheetNavigationHost(
                navController,
                bottomSheetNavigator,
                navigator,
                navigationActions,
                deepLinkScheme
            )
        }
    }

    // Current message, if any
    QrCodeButton(
        when (presentation.value) {
            // The button shows only when a message is pending, and its text falls back to empty
            // when there is none. Its top padding is the scaffold inset plus 16dp, so a 24dp inset
            // gives 40dp.
            null -> false
            else -> true
        },
        presentation.value?.message?.let { it.format() } ?: "",
        ConsumeEvent(
            presentation,
            showMessage,
            scope
        ),
        Modifier.padding(start = 16.dp, top = padding.calculateTopPadding() + 16.dp, end = 16.dp)
    )
}
