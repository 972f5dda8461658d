/*
 * Callback that hands a loaded User to viewModel.userLoaded.
 */
package account.bankid

import app.ui.User

internal class UserLoadedAction(private val viewModel: AccountViewModel) : (User) -> Unit {

    override fun invoke(user: User) {
        viewModel.userLoaded(user)
    }
}
