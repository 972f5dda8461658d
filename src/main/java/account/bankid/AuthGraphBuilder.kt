/*
 * Wires a use case's start, success and error callbacks to account view-model handlers; the error
 * handler also gets the auth handler and route.
 */
package account.bankid

import app.usecase.UseCase

internal class AuthGraphBuilder(
    private val viewModel: AccountViewModel,
    private val handle: AuthHandler,
    private val route: NavRoute
): (UseCase.UseCaseConfig.ConfigBuilder<Any?>) -> Unit {

    override fun invoke(p1: UseCase.UseCaseConfig.ConfigBuilder<Any?>) {

        p1.onSuccess = AccountRetryHandler(viewModel)
        p1.onStart = ShowLoadingStateAction(viewModel)
        p1.onError = SignUpErrorHandler(viewModel, handle, route)

    }

}
