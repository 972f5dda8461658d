/*
 * Supplies a new MutableState holding true, used as an init lambda for rememberSaveable.
 */
package app.payments.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DefaultTrueState : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)

    }
}
