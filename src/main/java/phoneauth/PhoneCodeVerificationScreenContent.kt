/*
 * Draws the code verification screen: a header with a back action, the phone number, a numeric
 * code field, a link that opens a bottom sheet, and a continue button. The typed code is kept in
 * the caller's codeState. The field's change handler and the submit action both get that state.
 * The caller also supplies the coroutine scope, sheet state, keyboard controller and focus
 * manager, which the link and the button use.
 */
package phoneauth

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.text.style.TextDecoration
import app.qrcode.OmniPrimaryButton
import app.qrcode.LabeledTextField
import app.qrcode.titleHeader
import theme.AppColors
import theme.AppTypography
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.Text

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PhoneCodeVerificationScreenContent(
    onBack: () -> Unit,
    scrollState: ScrollState,
    phoneNumber: String,
    codeState: MutableState<String>,
    errorMessage: String?,
    isLoading: Boolean,
    isCompactLayout: Boolean,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    focusManager: FocusManager,
    onCodeChanged: (String) -> Unit
) {
    // The outer column keeps the header fixed while the inner column scrolls.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        titleHeader(
            label = stringResource(R.string.title_enter_dann_code),
            onBackClick = onBack,
            headerTitleTextStyle = AppTypography.current.body,
            horizontalpadding = 16f
        )
        Spacer(Modifier.height(8.dp))
        // weight(1f) gives this column all the height left below the header and spacer, so its
        // content scrolls inside that space instead of making the screen taller.
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding()
                .verticalScroll(scrollState)
                .padding(start = 16.dp, end = 16.dp)
        ) {
            Text(
                text = phoneNumber,
                modifier = Modifier.padding(top = 8.dp),
                color = AppColors.current.textSecondary,
                style = AppTypography.current.caption
            )
            // The change handler is remembered per codeState, so it is rebuilt only when a
            // different state object is passed, not on every recomposition. A null errorMessage
            // reaches the field as an empty string.
            LabeledTextField(
                label = stringResource(R.string.inpt_label_verification_code),
                value = codeState.value,
                onValueChange = remember(codeState) {
                    CodeInputChangeHandler(codeState)
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .padding(top = 88.dp),
                error = errorMessage.orEmpty(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            Spacer(Modifier.height(32.dp))
            Text(
                stringResource(R.string.not_received_the_code),
                Modifier.align(Alignment.CenterHorizontally).clickable {
                    // The keyboard is hidden first so it does not cover the sheet. If no
                    // controller is available, this step is skipped.
                    keyboardController?.hide()
                    // show() suspends while the sheet animates, so it is launched in the caller's
                    // scope rather than run in the click handler.
                    scope.launch {
                        sheetState.show()
                    }
                },
                style = AppTypography.current.caption.copy(textDecoration = TextDecoration.Underline),
                color = AppColors.current.textSecondary
            )
            Spacer(Modifier.weight(1f))
            Spacer(Modifier.height(32.dp))
            // The button is enabled only when nothing is loading and the code is exactly 4 or 6
            // characters long. For example, "1234" or "123456" enables it, while "12345" does not.
            OmniPrimaryButton(
                onClick = SubmitPhoneCodeAction(focusManager, onCodeChanged, codeState),
                modifier = Modifier.fillMaxWidth().size(56.dp),
                enabled = !isLoading && (codeState.value.length == 6 || codeState.value.length == 4)
            ) {
                Text(stringResource(R.string.button_continue))
            }
            // The gap at the bottom, above the navigation bar padding, is 20 dp in the compact
            // layout and 120 dp otherwise.
            Spacer(Modifier.navigationBarsPadding().height(if (isCompactLayout) 20.dp else 120.dp))
        }
    }
}
