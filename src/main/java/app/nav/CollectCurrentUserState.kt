/*
 * Keeps a Boolean Compose state in step with the current user flow, using SetLoggedInState to map
 * each emitted user to true or false.
 */
package app.nav

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.account.repository.CurrentUserFlow

class CollectCurrentUserState(
    private val userFlow: CurrentUserFlow,
    private val loggedInState: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest drops an unfinished handler when a newer user arrives, so the state always
        // ends on the latest emission.
        userFlow.collectLatest(SetLoggedInState(loggedInState)::invoke)
    }
}
