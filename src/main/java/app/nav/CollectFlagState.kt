/*
 * Copies each Boolean from the push registration listener's state flow into flagState through
 * UpdateFlagState, and suspends while that flow keeps emitting.
 */
package app.nav

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.push2.PushRegistrationListener

class CollectFlagState(
    private val flowSource: PushRegistrationListener,
    private val flagState: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flowSource.getState().collectLatest(UpdateFlagState(flagState)::invoke)
    }
}
