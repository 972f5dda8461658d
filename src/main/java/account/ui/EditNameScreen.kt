/*
 * Builds the name-editing bottom sheet. EditNameScreen reads the view model's state holders and
 * passes plain values and callbacks down to the stateless NameFields, which draws a close button,
 * a title, two text fields and a save button. Each keystroke goes back through onFirstNameChange
 * or onLastNameChange into the view model, and the updated state recomposes the fields. Close and
 * save only forward to the view model, whose uiState is handed to showStateDialog after the form
 * is emitted.
 */
package account.ui

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.qrcode.BottomSheetShape
import app.qrcode.OmniCloseButton
import app.qrcode.InputTextField
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import app.qrcode.OmniPrimaryButton
import app.qrcode.showStateDialog
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.R
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * Screen shown as a bottom sheet overlay by the user to edit their first and last names.
 *
 * @param modifier The [Modifier] for the screen.
 * @param contentPadding The padding whose bottom value is added below the content.
 * @param viewModel The [EditNameViewModel] managing this screen.
 */
@Composable
fun EditNameScreen(
    modifier: Modifier,
    contentPadding: PaddingValues,
    viewModel: EditNameViewModel = koinViewModel()
) {
    // Reading these Compose state holders through delegation makes this composable recompose
    // whenever the view model changes them, for example after each keystroke or when uiState moves
    // to Loading on save.
    val uiState by viewModel.uiState
    val firstName by viewModel.firstName
    val lastName by viewModel.lastName

    // NameFields gets plain strings and lambdas, not the view model, so all state stays in the
    // view model and each lambda only forwards to it.
    NameFields(
        firstName = firstName,
        lastName = lastName,
        onFirstNameChange = { newValue -> viewModel.onFirstNameChange(newValue) },
        onLastNameChange = { newValue -> viewModel.onLastNameChange(newValue) },
        onCloseClick = { viewModel.closeBottomSheet() },
        onSaveClick = { viewModel.saveChanges() },
        modifier = modifier,
        contentPadding = contentPadding
    )

    // This runs on every recomposition, so each new uiState reaches showStateDialog; the other
    // arguments are an empty array, a no-op lambda and null.
    showStateDialog(uiState, emptyArray(), {}, null)
}

/**
 * Stateless form that shows the given names and reports edits, close and save through its
 * callbacks; callers own the text state.
 */
@Composable
fun NameFields(
    firstName: String,
    lastName: String,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onCloseClick: () -> Unit,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    // Remembered so the scroll position survives recompositions caused by typing.
    val scrollState = rememberScrollState()

    Surface(
        modifier = modifier,
        shape = BottomSheetShape
    ) {
        // The navigation-bar insets are applied before the 32dp side and 16dp top padding, so the
        // content stays above the system bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(
                    start = 32.dp,
                    end = 32.dp,
                    top = 16.dp
                ),
            verticalArrangement = Arrangement.Top
        ) {
            // End alignment plus a 16dp x offset moves the close button 16dp into the 32dp end
            // padding.
            OmniCloseButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .align(Alignment.End)
                    .offset(x = 16.dp, y = 0.dp),
                showBackground = false,
                tint = LocalAppColors.current.iconTint
            )

            // The title text comes from a raw numeric resource id rather than an R.string
            // constant.
            Text(
                text = stringResource(2131886264),
                style = LocalAppTypography.current.title
            )

            // weight(1f) gives this inner column the height left below the title, and
            // verticalScroll lets the fields and button scroll when they need more than that.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                // Words capitalization asks the keyboard to capitalise the first letter of each
                // word typed.
                InputTextField(
                    text = firstName,
                    onTextChanged = onFirstNameChange,
                    labelId = R.string.first_name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 64.dp),
                    capitalization = KeyboardCapitalization.Words
                )

                InputTextField(
                    text = lastName,
                    onTextChanged = onLastNameChange,
                    labelId = R.string.last_name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    capitalization = KeyboardCapitalization.Words
                )

                Spacer(modifier = Modifier.height(16.dp))

                Spacer(modifier = Modifier.weight(1f))

                // isNotBlank keeps the button disabled while either name is empty or only spaces;
                // for example, "  " with "Smith" stays disabled.
                OmniPrimaryButton(
                    onClick = onSaveClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    enabled = firstName.isNotBlank() && lastName.isNotBlank(),
                    content = { Text(text = stringResource(R.string.save)) }
                )

                // Adds the caller's bottom padding to 16dp; a bottom padding of 24dp gives 40dp,
                // so the save button can scroll above that area.
                Spacer(
                    modifier = Modifier
                        .height(16.dp + contentPadding.calculateBottomPadding())
                )
            }
        }
    }
}
