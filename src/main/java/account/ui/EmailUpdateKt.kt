/*
 * Draws the email edit bottom sheet. EmailUpdateScreen reads the view model's edited value, error
 * and ui state, and passes plain values and method references to EmailUpdateContent, which holds
 * only layout. Typing flows back through onEmailValueChange, so the field always shows what the
 * view model holds. Save and close go to saveChanges and closeBottomSheet.
 */
package account.ui

import se.q8.mobileapp.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.qrcode.BottomSheetShape
import app.qrcode.EmailField
import app.qrcode.showStateDialog
import app.qrcode.OmniPrimaryButton
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import theme.LocalAppColors
import theme.LocalAppTypography
import org.koin.androidx.compose.koinViewModel
import text.format
import app.ui.UiState
import app.qrcode.OmniCloseButton

/**
 * The email update screen, rendered as the content slot of a bottom sheet.
 */
@Composable
fun EmailUpdateScreen(
    modifier: Modifier,
    contentInsets: PaddingValues,
    navBackStackEntry: NavBackStackEntry,
    viewModel: EmailUpdateViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry),
) {
    // Koin scopes the view model to the back-stack entry, so the typed value lasts as long as that
    // entry. Reading these state values here recomposes the screen whenever the view model changes
    // them.
    EmailUpdateContent(
        email = viewModel.editedValue.value,
        emailError = viewModel.emailError.value.format(),
        onEmailChange = viewModel::onEmailValueChange,
        onCloseClick = viewModel::closeBottomSheet,
        onSaveClick = viewModel::saveChanges,
        modifier = modifier,
        contentInsets = contentInsets,
    )

    // showStateDialog gets the current uiState. The update callbacks move it to InProgress on
    // start, to Loading on success and to CardState on error.
    showStateDialog(
        viewModel.uiState.value,
        emptyArray<UiState<Unit>>(),
        {},
        null,
    )
}

/**
 * The layout is stateless. Every value comes in as a parameter and every action leaves through a
 * callback, so it needs no view model. contentInsets defaults to zero, which leaves a 16dp gap
 * under the save button.
 */
@Composable
fun EmailUpdateContent(
    email: String,
    emailError: String,
    onEmailChange: (String) -> Unit,
    onCloseClick: () -> Unit,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentInsets: PaddingValues = PaddingValues(0.dp, 0.dp),
) {
    // rememberScrollState keeps the form's scroll position across recompositions.
    val scrollState = rememberScrollState()
    Surface(
        modifier = modifier,
        shape = BottomSheetShape,
    ) {
        // Top section, close button and title
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(start = 32.dp, top = 16.dp, end = 32.dp),
        ) {
            // The button is aligned to the end and shifted 16dp right, so it uses 16dp of the 32dp
            // end padding.
            OmniCloseButton(
                onClick = onCloseClick,
                modifier = Modifier.align(Alignment.End).offset(x = 16.dp),
                showBackground = false,
                tint = LocalAppColors.current.surface,
            )
            Text(
                text = stringResource(R.string.account_email),
                style = LocalAppTypography.current.title,
            )

            // Main form content, in a flex-weighted column
            Column(modifier = Modifier.weight(1f, true).verticalScroll(scrollState)) {
                EmailField(
                    email = email,
                    onEmailChange = onEmailChange,
                    modifier = Modifier.fillMaxWidth().padding(top = 64.dp),
                    error = emailError,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Spacer(modifier = Modifier.weight(1f, true))
                // Saving does not close the sheet here. saveChanges validates first, and only a
                // successful update leads to ResetSignal through EmailRetryHandler.
                OmniPrimaryButton(
                    onClick = onSaveClick,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    content = { Text(stringResource(R.string.save)) },
                )
                // The bottom gap is the sheet's top padding plus 16dp. For example, 24dp of
                // padding gives a 40dp gap below the save button.
                Spacer(
                    modifier =
                        Modifier.height(
                            height = contentInsets.calculateTopPadding() + 16.dp,
                        ),
                )
            }
        }
    }
}
