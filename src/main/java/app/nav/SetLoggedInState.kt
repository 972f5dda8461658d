/*
 * Flow collector that maps the current user to a Boolean: a non-null user sets true, null sets
 * false.
 */
package app.nav

import androidx.compose.runtime.MutableState
import se.q8.mobileapp.features.account.domain.model.CurrentUser

class SetLoggedInState(
    private val loggedInState: MutableState<Boolean>
) {
    suspend operator fun invoke(currentUser: CurrentUser?) {
        loggedInState.value = currentUser != null
    }
}
