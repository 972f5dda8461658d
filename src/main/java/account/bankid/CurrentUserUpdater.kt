/*
 * Writes each emitted current user, null included, straight into the view model's eventFlow value.
 */
package account.bankid

import se.q8.mobileapp.features.account.domain.model.CurrentUser

internal class CurrentUserUpdater(
    private val viewModel: AccountViewModel
): (CurrentUser?) -> Unit {

    override fun invoke(p1: CurrentUser?) {
        viewModel.eventFlow.value = p1
    }

}
