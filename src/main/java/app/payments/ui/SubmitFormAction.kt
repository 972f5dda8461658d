/*
 * Calls submitAction with the name state, the fixed currency, the expiry state and the parsed
 * number, all read at call time.
 */
package app.payments.ui

import app.wash.PatternTextState
import androidx.compose.runtime.MutableState

internal class SubmitFormAction(
        private val submitAction: (String, PatternTextState, String, Long?) -> Unit,
        private val nameState: MutableState<String>,
        private val currency: PatternTextState,
        private val numberState: MutableState<String>,
        private val expiryState: MutableState<String>
) : Function0<Unit> {
    /**
     * The number goes through toLongOrNull: "1234" gives 1234, while empty, non-digit or over-long
     * input gives null.
     */
    override fun invoke() = submitAction(
            nameState.value,
            currency,
            expiryState.value,
            numberState.value.toLongOrNull()
    )
}
