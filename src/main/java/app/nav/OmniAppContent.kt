package app.nav

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import event.ConsumeEvent
import kotlinx.coroutines.CoroutineScope
import message.MessageRequest
import dalmefen.usecase.DismissDalmeFenUseCase
import app.core.AppHelpers
import navigation.DestinationBuilderUseCase
import navigation.NavigationUseCase
import permission.LocationPermissionPrompt
import qrcode.QrCodeButton
import text.format
import viewmodel.AppViewModel

@Composable
fun OmniAppContent(
    padding: PaddingValues,
    signedInState: MutableState<Boolean>,
    navController: NavController,
    viewModel: AppViewModel,
    navigator: DestinationBuilderUseCase,
    navigationActions: NavigationUseCase,
    startRoute: String,
    presentation: MutableState<MessageRequest?>,
    showMessage: DismissDalmeFenUseCase,
    scope: CoroutineScope
) {
    // Main display, either the prompt or navigation
    AnimatedContent(signedInState.value) {
        // AnimatedContent animates between branches whenever signedInState flips: true shows the
        // location prompt, false the navigation host.
        if (it) {
            LocationPermissionPrompt(modifier = Modifier.fillMaxSize(), padding = padding)
        } else {
            AppHelpers.bottomSheetNavigationHost(
                padding,
                navController,
                viewModel,
                navigator,
                navigationActions,
                startRoute
            )
        }
    }

    // Current message, if any
    QrCodeButton(
        when (presentation.value) {
            // The button is visible only while a message request is present; a missing message
            // gives empty text.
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
