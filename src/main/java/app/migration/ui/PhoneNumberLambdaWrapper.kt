/*
 * Packs the arguments for one of two composable calls into a single object, chosen by kind: 0
 * draws PhoneNumberField and 1 draws AnimatedVisibility. The fields are loosely typed and shared
 * by both shapes. Each public constructor fixes which value goes in which slot, and invoke casts
 * the values back from the same slots.
 */
package app.migration.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.lazy.Country

@Suppress("UNCHECKED_CAST")
class PhoneNumberLambdaWrapper private constructor(
    val kind: Int,
    val selectedCountry: Any?,
    val phoneNumberState: Any?,
    val onPhoneNumberChange: Any?,
    val onKeyboardDone: Any?,
    val onSubmit: Function<Unit>,
    val modifier: Modifier,
    val enabled: Boolean,
) {

    /**
     * Sets kind to 0 and stores each PhoneNumberField argument in the slot of the same name.
     */
    constructor(
        selectedCountry: Country?,
        phoneNumberState: TextFieldValue,
        onPhoneNumberChange: (TextFieldValue) -> Unit,
        onKeyboardDone: () -> Unit,
        onSubmit: (Country, String) -> Unit,
        modifier: Modifier,
        enabled: Boolean,
    ) : this(0, selectedCountry, phoneNumberState, onPhoneNumberChange, onKeyboardDone, onSubmit, modifier, enabled)

    /**
     * Sets kind to 1 and leaves selectedCountry null. Enter, exit, label and content go into
     * phoneNumberState, onPhoneNumberChange, onKeyboardDone and onSubmit, and visible goes into
     * enabled. Reordering these slots means changing the casts in invoke to match.
     */
    constructor(
        visible: Boolean,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        label: String,
        content: @Composable AnimatedVisibilityScope.() -> Unit,
    ) : this(1, null, enter, exit, label, content, modifier, visible)

    @Composable
    operator fun invoke() {
        // Only kind 0 reaches PhoneNumberField; every other value falls through to the
        // AnimatedVisibility branch.
        when (kind) {
            // PhoneNumberField path
            0 -> PhoneNumberField(
                selectedCountry = selectedCountry as Country?,
                phoneNumber = phoneNumberState as TextFieldValue,
                onPhoneNumberChange = onPhoneNumberChange as (TextFieldValue) -> Unit,
                onKeyboardDone = onKeyboardDone as () -> Unit,
                onSubmit = onSubmit as (Country, String) -> Unit,
                modifier = modifier,
                enabled = enabled,
            )
            // AnimatedVisibility path: the fields hold the enter and exit transitions, the label and the content
            else -> AnimatedVisibility(
                visible = enabled,
                modifier = modifier,
                enter = phoneNumberState as EnterTransition,
                exit = onPhoneNumberChange as ExitTransition,
                label = onKeyboardDone as String,
                content = onSubmit as @Composable AnimatedVisibilityScope.() -> Unit,
            )
        }
    }
}
