/*
 * Submit callback that first force-clears focus. It then gives onSubmit the captured phone number
 * and the enabledState value read at click time.
 */
package phoneauth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

private class SubmitPhoneAction(
    private val controller: FocusManager,
    private val onSubmit: (String, Boolean) -> Unit,
    private val phoneNumber: String,
    private val enabledState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        controller.clearFocus(true)
        onSubmit(phoneNumber, enabledState.value)
    }
}
