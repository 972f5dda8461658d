/*
 * Draws the signed-out choice: a full-width log-in button above an outlined sign-up button, each
 * 56 dp high and spaced 8 dp apart. The click handlers are passed straight through.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.location2.PrimaryButtonContent
import app.location2.SecondaryButtonContent
import app.qrcode.OmniPrimaryButton

/** For a signed-out user: log in, or sign up. */
@Composable
fun AuthSectionContent(onSignUp: () -> Unit, onLogIn: () -> Unit) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The button labels come from shared content lambdas, so no text is set here.
        OmniPrimaryButton(onClick = onLogIn, modifier = Modifier.fillMaxWidth().height(56.dp), content = PrimaryButtonContent.primaryButtonContent)
        OutlinedButton(onClick = onSignUp, modifier = Modifier.fillMaxWidth().height(56.dp), content = SecondaryButtonContent.secondaryButtonContent)
    }
}
