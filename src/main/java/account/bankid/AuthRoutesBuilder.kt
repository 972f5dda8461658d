/*
 * Configures an AuthHandle use case: start shows a card state, success passes the handle to
 * AuthHandleListener, and errors go to BankIdInitErrorHandler with the same target.
 */
package account.bankid

import app.usecase.UseCase

internal class AuthRoutesBuilder(
    private val viewModel: AccountViewModel,
    private val target: AuthStep,
    private val enabled: Boolean
): (UseCase.UseCaseConfig.ConfigBuilder<AuthHandle>) -> Unit {

    override fun invoke(p1: UseCase.UseCaseConfig.ConfigBuilder<AuthHandle>) {

        p1.onStart = LoadingStateAction(viewModel)
        p1.onSuccess = AuthHandleListener(viewModel, target, enabled)
        p1.onError = BankIdInitErrorHandler(viewModel, target)

    }

}
