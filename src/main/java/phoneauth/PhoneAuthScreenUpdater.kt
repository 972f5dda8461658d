/*
 * Captures every argument of PhoneAuthContent at construction and replays them when its composable
 * invoke runs, so the screen content can be drawn later from a plain object.
 */
package phoneauth

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import app.country.Country
import app.ui.UiState
import androidx.compose.runtime.Composable

/**
 * The PaddingValues field is named scope but fills the paddings parameter. onSubmit must be a
 * PhoneSubmitHandler here rather than any (Country, String) function.
 */
class PhoneAuthScreenUpdater(
    private val flow: FlowConfig,
    private val modifier: Modifier,
    private val scope: PaddingValues,
    private val initialPhoneNumber: String,
    private val initialCountry: Country,
    private val openCountryCodePicker: () -> Unit,
    private val phoneAuth: UiState<Unit>,
    private val navigateBack: () -> Unit,
    private val onSubmit: PhoneSubmitHandler,
    private val onSwitchFlowCLick: () -> Unit,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        // Each field goes to the parameter of the same name, except flow, which fills
        // phoneAuthFlow, and scope, which fills paddings.
        PhoneAuthContent(
            phoneAuthFlow = flow,
            modifier = modifier,
            paddings = scope,
            initialPhoneNumber = initialPhoneNumber,
            initialCountry = initialCountry,
            openCountryCodePicker = openCountryCodePicker,
            phoneAuth = phoneAuth,
            navigateBack = navigateBack,
            onSubmit = onSubmit,
            onSwitchFlowCLick = onSwitchFlowCLick,
        )
    }
}
