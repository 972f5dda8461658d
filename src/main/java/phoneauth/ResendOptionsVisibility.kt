/*
 * Renders the terms-consent block: a checkbox, its clickable label and a paragraph of HTML links.
 * The consent flag lives in the caller's enabledState, so the checkbox and the label write to
 * shared state that the caller reads back. Link clicks go to a UrlClickHandler built from
 * onPhoneChanged and visible.
 */
package phoneauth

import se.q8.mobileapp.R
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import app.qrcode.HtmlText
import app.ui2.annotatedStringResource
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * The terms of a new account: a checkbox, its label, and the links to the terms. Both the
 * checkbox and the label toggle the same enabledState; links do nothing while [visible] (loading).
 */
@Composable
internal fun TermsConsentContent(
    visible: Boolean,
    onPhoneChanged: (String) -> Unit,
    enabledState: MutableState<Boolean>,
) {
    run {
        Column(Modifier.fillMaxWidth().padding(top = 32.dp)) {
            Row(Modifier.fillMaxWidth()) {
                // Remembered so the label's interaction source survives recomposition. It is
                // paired with indication = null, so tapping the label shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // Keyed on enabledState: a new state object gets a new callback, and otherwise the
                // same callback is reused across recompositions.
                Checkbox(enabledState.value, remember(enabledState) { SetBooleanStateAction(enabledState) })
                // The label takes the remaining row width and toggles the same state as the
                // checkbox through ToggleStateAction.
                Text(
                    text = stringResource(R.string.sign_up_accept_terms),
                    modifier =
                        Modifier.weight(1f).padding(start = 16.dp).clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = remember(enabledState) { ToggleStateAction(enabledState) },
                        ),
                    style = LocalAppTypography.current.clickableLabel,
                )
            }
            // Rebuilds the link handler whenever visible or onPhoneChanged changes, so the handler
            // never holds an old value of either.
            HtmlText(
                annotatedStringResource(R.string.sign_up_terms_links),
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                color = LocalAppColors.current.textSecondary,
                style = LocalAppTypography.current.body,
                onUrlClick = remember(visible, onPhoneChanged) { UrlClickHandler(onPhoneChanged, visible) },
            )
        }
    }
}
