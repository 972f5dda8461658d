/*
 * Replaces codeState's value with digitsOf(6) applied to each new input text.
 */
package phoneauth

import androidx.compose.runtime.MutableState
import app.qrcode.digitsOf

class CodeInputChangeHandler(val codeState: MutableState<String>) : (String) -> Unit {

    override fun invoke(it: String) {

        codeState.value = it.digitsOf(6)
    }
}
