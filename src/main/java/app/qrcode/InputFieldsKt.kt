/*
 * Compose input fields for PIN, free text and email entry, all drawn as outlined fields with the
 * app's outline and primary border colors. Each field is controlled: it shows the value it is
 * given and returns edits only through its callback, so the caller must store the result and pass
 * it back in. PinField cleans input with digitsOf, InputTextField can reject edits using an
 * InputPattern such as the one rememberEmailState builds, and EmailField trims input before
 * delegating to LabeledTextField. Any error string that is not blank appears below its field in an
 * animated AlertBox.
 */
package app.qrcode

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import se.q8.mobileapp.R
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * PIN entry that masks typed digits and keeps at most pinLength of them, with the label placed
 * above the field; the default pinLength is read from an integer resource.
 */
@Composable
fun PinField(
    pin: String,
    onPinChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    pinLength: Int = LocalContext.current.resources.getInteger(R.integer.pin_length),
    nextFocus: FocusDirection = FocusDirection.Down,
    keyboardAction: ImeAction = ImeAction.Next
) {

    val focusManager = LocalFocusManager.current

    Column(modifier = modifier) {
        Text(
            text = stringResource(id = R.string.label_pin),
            modifier = Modifier.padding(bottom = 8.dp, top = 32.dp),
            style = LocalAppTypography.current.body
        )

        // maxWidth from the constraints scope sets the field width: 300dp gives 142dp, capped at
        // 100dp, while 160dp gives 72dp.
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
        ) {
            // Half of the available width, but never wider than 100dp
            val pinItemWidth = maxWidth / 2 - 8.dp

            // Each edit passes through digitsOf before onPinChange, so "12a345" with pinLength 4
            // is reported as "1234". Only the Next IME action has a handler, so with any other
            // keyboardAction, focus never moves to nextFocus.
            OutlinedTextField(
                value = pin,
                onValueChange = {
                    val pin = it.digitsOf(pinLength)
                    onPinChange(pin)
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = keyboardAction
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(nextFocus)
                    }
                ),
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    unfocusedBorderColor = LocalAppColors.current.outline,
                    focusedBorderColor = LocalAppColors.current.primary
                ),
                modifier = Modifier.width(pinItemWidth.coerceAtMost(100.dp))
            )
        }
    }
}

/**
 * The label sits above the field rather than inside it, fieldModifier styles the text field, and
 * modifier styles the surrounding column.
 */
@Composable
fun InputTextField(
    text: String,
    onTextChanged: (String) -> Unit,
    @StringRes labelId: Int,
    modifier: Modifier = Modifier,
    fieldModifier: Modifier = Modifier,
    onInput: () -> Unit = {},
    error: String = "",
    enabled: Boolean = true,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    focusDirection: FocusDirection = FocusDirection.Down,
    imeAction: ImeAction = ImeAction.Next,
    pattern: InputPattern? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    val focusManager = LocalFocusManager.current

    Column(modifier = modifier) {
        Text(
            text = stringResource(id = labelId),
            modifier = Modifier.padding(bottom = 8.dp),
            style = LocalAppTypography.current.body
        )

        // onInput runs on every edit, before the pattern check, so it fires even for edits that
        // are then rejected, and with no pattern every edit passes. With regex [0-9_]{4} and mask
        // "____", "12" is tested as "12__" and accepted, while "12a" is tested as "12a_" and
        // rejected. Once the input is as long as the mask, nothing is appended, so the regex must
        // match the input alone.
        OutlinedTextField(
            value = text,
            onValueChange = {
                onInput.invoke()
                // Accept the input only if, completed with the rest of the mask, it still matches the pattern
                val validNext = pattern?.let { p -> p.regex.matches(it + p.mask.drop(it.length)) } ?: true
                if (validNext) {
                    // A rejected edit never reaches onTextChanged, so the field keeps showing its
                    // previous text.
                    onTextChanged(it)
                }
            },
            modifier = fieldModifier.fillMaxWidth(),
            enabled = enabled,
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(
                capitalization = capitalization,
                keyboardType = keyboardType,
                imeAction = imeAction),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(focusDirection)
                }
            ),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                unfocusedBorderColor = LocalAppColors.current.outline,
                focusedBorderColor = LocalAppColors.current.primary
            )
        )

        // isNotBlank keeps the box hidden for empty or whitespace-only errors, and the box
        // animates in and out as error changes.
        AnimatedVisibility(visible = error.isNotBlank()) {
            AlertBox(
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                backgroundColor = LocalAppColors.current.error,
                showIcon = true
            ) {
                Text(text = error)
            }
        }
    }
}

/**
 * Trims each edit, so spaces typed at either end never reach onEmailChange while spaces inside the
 * text are kept; no pattern check is applied.
 */
@Composable
fun EmailField(
    email: String,
    onEmailChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    error: String
) {
    val handleInput = { input: String -> onEmailChange(input.trim()) }

    LabeledTextField(
        label = stringResource(id = R.string.label_email),
        value = email,
        onValueChange = handleInput,
        modifier = modifier,
        error = error,
        trailingIcon = { Icon(imageVector = Icons.Default.Email, contentDescription = null) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
    )
}

/**
 * The label is drawn inside the field, and modifier goes to the text field itself while the
 * wrapping column gets none.
 */
@Composable
fun LabeledTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    error: String,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions
) {
    Column {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            keyboardOptions = keyboardOptions,
            label = { Text(label, style = LocalAppTypography.current.body) },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                unfocusedBorderColor = LocalAppColors.current.outline,
                focusedBorderColor = LocalAppColors.current.primary
            ),
            trailingIcon = trailingIcon
        )

        // Uses the same blank-error rule as InputTextField, but with 8dp spacing and without
        // showIcon.
        AnimatedVisibility(visible = error.isNotBlank(), modifier = Modifier.wrapContentHeight()) {
            AlertBox(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                backgroundColor = LocalAppColors.current.error,
                contentPadding = 8.dp
            ) {
                Text(text = error)
            }
        }
    }
}

/**
 * Builds an InputPattern from the email_regex and email_mask strings for InputTextField's pattern
 * parameter. remember, keyed on both strings, compiles the Regex once and rebuilds it only when
 * either value changes.
 */
@Composable
fun rememberEmailState(): InputPattern {
    val regex = stringResource(R.string.email_regex)
    val mask = stringResource(R.string.email_mask)
    return remember(regex, mask) {
        InputPattern(Regex(regex), mask)
    }
}

/** A pattern that input must keep matching once completed with the rest of [mask]. */
class InputPattern(val regex: Regex, val mask: String)

/**
 * Keeps, in order, the characters for which isDigit is true, which includes non-ASCII digits, then
 * takes the first n of them. An n of zero gives an empty string, and a negative n makes take throw
 * IllegalArgumentException.
 */
fun String.digitsOf(n: Int) = this
    .filter { it.isDigit() }
    .take(n)
