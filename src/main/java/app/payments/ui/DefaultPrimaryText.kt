/*
 * Supplies a new MutableState holding an empty string, used as an init lambda for
 * rememberSaveable.
 */
package app.payments.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DefaultPrimaryText : () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        return mutableStateOf("")

    }
}
