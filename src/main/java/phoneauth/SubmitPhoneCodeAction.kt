/*
 * Force-clears focus, then passes onVerifyClick the code held in codeState at call time, so the
 * latest input is sent.
 */
package phoneauth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class SubmitPhoneCodeAction(
    val focusManager: FocusManager,
    val onVerifyClick: (code: String) -> Unit,
    val codeState: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus(true)
        onVerifyClick(codeState.value)
    }
}
