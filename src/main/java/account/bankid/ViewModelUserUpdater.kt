/*
 * Copies each emitted current user, null included, into the overview view model's currentUser
 * value.
 */
package account.bankid

import se.q8.mobileapp.features.account.domain.model.CurrentUser

internal class ViewModelUserUpdater(private val viewModel: AccountOverviewViewModel): (CurrentUser?) -> Unit {

    override fun invoke(p1: CurrentUser?) {
        viewModel.currentUser.value = p1
    }

}
