/*
 * Verification-code screen. The outer composable pulls the number, error text and UI state from
 * MigrationViewModel and maps user actions to its methods. The content composable wraps a
 * code-entry view in a modal bottom sheet that offers a resend by SMS or by call. One saveable
 * code string, the sheet state and the coroutine scope are handed down, so the inner view can open
 * the sheet and submit input. Each resend choice runs its callback and then hides the sheet. A
 * card UI state blocks back presses and is passed down as loading.
 */
package phoneauth

import se.q8.mobileapp.R
import account.bankid.MigrationViewModel
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.qrcode.showStateDialog
import androidx.compose.foundation.layout.navigationBarsPadding
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import app.di2.requireViewModelStoreOwner
import app.ui.UiState
import theme.LocalAppColors

/**
 * Forwards each user action to the matching view model method. By default the view model comes
 * from Koin, scoped to requireViewModelStoreOwner.
 */
@Composable
fun PhoneCodeVerificationScreen(
    modifier: Modifier = Modifier,
    viewModel: MigrationViewModel = koinViewModel(viewModelStoreOwner = requireViewModelStoreOwner())
) {
    // Keyed on country and phone number, so the joined dial code and number are rebuilt only when
    // either one changes.
    val phoneNr = remember(viewModel.country, viewModel.phoneNumber) {
        viewModel.country?.dialCode + viewModel.phoneNumber
    }
    val context = LocalContext.current
    // The lambda is remembered once, and the cast to Activity runs only when it is invoked. A
    // context that is not an Activity therefore fails at that call, not during composition.
    val activityProvider = remember { { context as Activity } }
    val title = stringResource(R.string.enter_phone_code, phoneNr)
    val errorText = viewModel.errorMessage.value

    PhoneCodeVerificationScreenContent(
        modifier = modifier,
        phoneAuth = viewModel.uiState,
        prompt = title,
        error = errorText,
        onVerifyClick = { code -> viewModel.verifyPhoneNumber(code) },
        onResendCodeViaSmsClick = { viewModel.resendCodeViaSms(activityProvider) },
        onResendCodeViaCallClick = { viewModel.resendCodeViaCall() },
        onBackClick = { viewModel.navigateBack() }
    )
}

/**
 * The sheet skips its half-expanded state, so show() from halfExpandSheetJob opens it fully. It
 * starts hidden.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalLayoutApi::class)
@Composable
fun PhoneCodeVerificationScreenContent(
    modifier: Modifier = Modifier,
    phoneAuth: UiState<Unit>,
    prompt: String,
    error: String,
    onVerifyClick: (code: String) -> Unit,
    onResendCodeViaSmsClick: () -> Unit,
    onResendCodeViaCallClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // sheet states
    val phoneAuthSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // keyboard handling
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // within composition a 'coroutineScope' is needed to launch opening the sheet
    val coroutineScope = rememberCoroutineScope()

    // true while the state is a card state
    val isCompactLayout = remember(phoneAuth) {
        // Example: a CardState gives true, which blocks back presses and marks the inner view as
        // loading. Any other state gives false. The value is recomputed only when phoneAuth
        // changes.
        when (phoneAuth) {
            is UiState.CardState -> { true }
            else -> { false }
        }
    }

    // common code input state
    val codeState = rememberSaveable(init = EmptyStringStateProvider)

    // The scroll position is held here and handed to the code view.
    val scrollState = rememberScrollState()
    val isImeVisible = WindowInsets.isImeVisible

    // hide() suspends, so it is launched in the composition scope. Both resend options and the
    // sheet's own dismiss action use it.
    fun hideBottomSheet() {
        coroutineScope.launch { phoneAuthSheetState.hide() }
    }

    // back presses do nothing while the state is a card state
    BackHandler(isCompactLayout, NoOpAction)

    // Dismissing the state dialog does nothing, and no retry action is passed.
    showStateDialog(phoneAuth, onDismissRequest = NoOpCallback, onRetry = null)

    // --- bottom modal container ---
    ModalBottomSheetLayout(
        sheetState = phoneAuthSheetState,
        sheetContent = {
            ResendOptionsScreen.ResendOptions(
                {
                    // The resend request goes out before the sheet starts to close. Hiding is
                    // launched and not awaited.
                    onResendCodeViaSmsClick()
                    hideBottomSheet()
                },
                {
                    onResendCodeViaCallClick()
                    hideBottomSheet()
                },
                ::hideBottomSheet,
                Modifier.navigationBarsPadding()
            )
        },
        // --- main content ---
        content = {
            Surface(
                modifier = modifier,
                color = LocalAppColors.current.background
            ) {
                // The code screen opens the resend sheet itself and submits the latest input
                // through onVerifyClick.
                PhoneCodeVerificationScreenContent(
                    onBack = onBackClick,
                    scrollState = scrollState,
                    phoneNumber = prompt,
                    codeState = codeState,
                    errorMessage = error,
                    isLoading = isCompactLayout,
                    isCompactLayout = isImeVisible,
                    keyboardController = keyboardController,
                    scope = coroutineScope,
                    sheetState = phoneAuthSheetState,
                    focusManager = focusManager,
                    onCodeChanged = onVerifyClick
                )
            }
        }
    )
}
