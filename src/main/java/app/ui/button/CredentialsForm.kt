/*
 * Renders a scrollable sign-in screen with a headline, a description, name and password fields,
 * and a submit button that uses the shared ButtonStyles label. Both values live in saveable state
 * inside the column, and each field writes back through its change lambda. The button passes the
 * two current strings to onNameSubmit only when both are non-blank.
 */
package app.ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.R
import app.qrcode.InputTextField
import app.qrcode.OmniPrimaryButton
import theme.LocalAppTypography as AppThemeKey

@Composable
fun CredentialsForm(onNameSubmit: (String, String) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // rememberSaveable keeps the typed text across recomposition and configuration changes;
        // without it, each rebuild would reset both fields to empty.
        val name = rememberSaveable { mutableStateOf("") }
        val password = rememberSaveable { mutableStateOf("") }
        Text(
            text = stringResource(R.string.dsr_land),
            style = AppThemeKey.current.headline,
        )
        Text(
            text = stringResource(R.string.log_in_digital_service_request_paypass_system),
            style = AppThemeKey.current.body,
        )
        InputTextField(
            name.value,
            { name.value = it },
            R.string.user_name,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
        )
        InputTextField(
            password.value,
            { password.value = it },
            R.string.password,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            keyboardType = KeyboardType.Password
        )
        // With the column's 16dp spacedBy gaps, this spacer makes the fixed space between the
        // password field and the button 3 × 16 + 16 = 64dp, plus whatever height the weighted
        // spacer takes.
        Spacer(modifier = Modifier.height(16.dp))
        Spacer(modifier = Modifier.weight(1F))
        // The values are read when the click fires, so the callback gets the latest text; isBlank
        // counts whitespace-only input as empty, so a name of three spaces keeps the button
        // disabled.
        OmniPrimaryButton(
            { onNameSubmit(name.value, password.value) },
            modifier = Modifier.fillMaxWidth().height(56.dp),
            enabled = name.value.isBlank().not()
                    && password.value.isBlank().not(),
            content = ButtonStyles.primaryButtonContent,
        )
    }
}
