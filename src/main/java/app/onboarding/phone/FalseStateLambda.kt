/*
 * Each invoke builds a new Compose MutableState holding false, using the shared policy from
 * EmptyStateProvider.
 */
package app.onboarding.phone

import layout.StateFactory
import state.EmptyStateProvider
import androidx.compose.runtime.MutableState

internal object FalseStateLambda : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return StateFactory.mutableStateOf(
            value = false,
            policy = EmptyStateProvider.policy,
        )
    }
}
