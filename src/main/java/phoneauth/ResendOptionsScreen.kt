/*
 * Builds the bottom sheet that lets the user choose how a verification code is sent again.
 * ResendOptions lays out a close button, a title and body text, then a primary SMS button and a
 * secondary call button, each followed by a centred caption. The three callbacks go straight to
 * their buttons, so the caller decides what each choice does. The button labels come from
 * ResendOptionsContent, whose lambdas are created once in the object and not on every
 * recomposition.
 */
package phoneauth

import se.q8.mobileapp.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.qrcode.OmniCloseButton
import app.qrcode.OmniPrimaryButton
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import app.qrcode.BottomSheetShape
import app.ui2.annotatedStringResource
import app.ui.theme.AppTheme

/**
 * Shows a modal to select between SMS and call code send options.
 * @param onResendViaSmsClick triggered when user taps "Resend via SMS"
 * @param onResendViaCallClick triggered when user taps "Resend via call"
 * @param onCloseClick triggered when user closes modal
 */
internal object ResendOptionsScreen {
    @Composable
    fun ResendOptions(
        onResendViaSmsClick: () -> Unit,
        onResendViaCallClick: () -> Unit,
        onCloseClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The surface spans the full width of its container and takes its outline from
        // BottomSheetShape.
        Surface(modifier = modifier.fillMaxWidth(), shape = BottomSheetShape) {
            // The bottom padding of 48 dp is twice the 24 dp used on the other sides, which leaves
            // extra room under the last caption.
            Column(Modifier.fillMaxWidth().padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 48.dp)) {
                // Aligned to the end of the column, so it sits above the title at the end side.
                // Its only action is onCloseClick.
                OmniCloseButton(
                    onClick = onCloseClick,
                    modifier = Modifier.align(Alignment.End),
                    showBackground = false,
                    tint = AppTheme.colors.contentPrimary,
                )
                Text(
                    text = stringResource(R.string.auth_phone_resend_options_title),
                    color = AppTheme.colors.contentPrimary,
                    style = AppTheme.typography.title,
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = annotatedStringResource(2131887131),
                    color = AppTheme.colors.contentPrimary,
                    style = AppTheme.typography.body,
                )
                Spacer(Modifier.height(52.dp))
                // The extra 8 dp inset puts the buttons and captions 32 dp from the sheet edges
                // (24 plus 8).
                Column(Modifier.padding(horizontal = 8.dp)) {
                    OmniPrimaryButton(
                        onClick = onResendViaSmsClick,
                        modifier = Modifier.fillMaxWidth(),
                        padding = PaddingValues(vertical = 16.dp),
                        content = ResendOptionsContent.smsLabel,
                    )
                    // A 4 dp gap keeps the caption close to its button, while the 32 dp spacer
                    // below separates the two options.
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = annotatedStringResource(2131887133),
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.colors.contentSecondary,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.caption,
                    )
                    Spacer(Modifier.height(32.dp))
                    // A plain Material Button with the theme's secondaryButton background, so the
                    // call option looks less prominent than the SMS one. Its 16 dp vertical
                    // padding matches the SMS button.
                    Button(
                        onClick = onResendViaCallClick,
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.secondaryButton),
                        contentPadding = PaddingValues(vertical = 16.dp),
                        content = ResendOptionsContent.callLabel,
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = annotatedStringResource(2131887132),
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.colors.contentSecondary,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.caption,
                    )
                }
            }
        }
    }
}

/** The labels of the two resend buttons. */
internal object ResendOptionsContent {
    /**
     * The SMS button reuses the phoneAuth_get_code string.
     */
    val smsLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.phoneAuth_get_code)) }
    val callLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.auth_phone_resend_options_call)) }
}
