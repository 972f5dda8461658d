package phoneauth

import B.t0_2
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
import app.ui.alert.renderUrlAlert
import app.ui.components.AppCheckbox
import theme.LocalAppTypography

/**
 * Body of an animated visibility block. Both the checkbox and the label toggle the same
 * enabledState.
 */
private class ResendOptionsVisibility(
    private val visible: Boolean,
    private val onPhoneChanged: (String) -> Unit,
    private val enabledState: MutableState<Boolean>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        Column(Modifier.fillMaxWidth().padding(top = 32.dp)) {
            Row(Modifier.fillMaxWidth()) {
                // Remembered so the same interaction source survives recomposition. The label uses
                // it with no indication, so its click shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // Keyed on enabledState, so the action is rebuilt only when a different state
                // object is passed in.
                AppCheckbox(enabledState.value, remember(enabledState) { SetBooleanStateAction(enabledState) })
                Text(
                    text = stringResource(R.string.auth_phone_resend_options_call),
                    modifier =
                        t0_2.a(Modifier.padding(start = 16.dp)).clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = remember(enabledState) { ToggleStateAction(enabledState) },
                        ),
                    style = LocalAppTypography.current.clickableLabel,
                )
            }
            // The handler captures visible and onPhoneChanged, so it is rebuilt whenever either
            // one changes.
            renderUrlAlert(
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                onUrlClick = remember(visible, onPhoneChanged) { UrlClickHandler(onPhoneChanged, visible) },
            )
        }
    }
}
