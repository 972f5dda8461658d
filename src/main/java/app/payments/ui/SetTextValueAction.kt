/*
 * Text-change callback: stores every new string in the shared MutableState it holds.
 */
package app.payments.ui

import androidx.compose.runtime.MutableState

internal class SetTextValueAction(
        private val valueState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(
            value: String
    ) {
        valueState.value = value
    }
}
