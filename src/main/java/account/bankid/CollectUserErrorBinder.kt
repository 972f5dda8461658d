/*
 * Fills the callbacks of a user-loading use case config so each phase reports to the same
 * AccountViewModel: ResetStateAction on start, UserLoadedAction with the loaded user on success,
 * and onCollectUserError on failure.
 */
package account.bankid

import app.ui.User
import app.usecase.UseCase

internal class CollectUserErrorBinder(
    private val viewModel: AccountViewModel
): Function1<UseCase.UseCaseConfig.ConfigBuilder<User>, Unit> {
    override fun invoke(config: UseCase.UseCaseConfig.ConfigBuilder<User>) {
        config.onStart = ResetStateAction(viewModel)
        config.onSuccess = UserLoadedAction(viewModel)
        config.onError = this.viewModel::onCollectUserError
    }
}
