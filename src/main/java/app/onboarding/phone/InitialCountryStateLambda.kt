/*
 * Each invoke builds a new MutableState holding a default PhoneNumberInput, using the
 * EmptyStateProvider policy, so callers never share one state.
 */
package app.onboarding.phone

import layout.StateFactory
import state.EmptyStateProvider
import androidx.compose.runtime.MutableState
import app.frame.PhoneNumberInput

internal object InitialCountryStateLambda : Function0<MutableState<PhoneNumberInput>> {
    override fun invoke(): MutableState<PhoneNumberInput> {
        return StateFactory.mutableStateOf(
            value = PhoneNumberInput(),
            policy = EmptyStateProvider.policy,
        )
    }
}
