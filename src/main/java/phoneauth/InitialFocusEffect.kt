/*
 * A suspendable effect that, when invoked, asks its focus requester to take focus.
 */
package phoneauth

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class InitialFocusEffect(private val focusRequester: FocusRequester) {
    suspend operator fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
