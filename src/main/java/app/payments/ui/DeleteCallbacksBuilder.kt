/*
 * Fills a use-case config builder with the delete callbacks: start, success and error actions. All
 * three share the same view model and each writes its deleteState.
 */
package app.payments.ui

import app.usecase.UseCase

internal class DeleteCallbacksBuilder(
    private val viewModel: PaymentMethodsViewModel
) : Function1<UseCase.UseCaseConfig.ConfigBuilder<Unit>, Unit> {
    override fun invoke(
        config: UseCase.UseCaseConfig.ConfigBuilder<Unit>
    ) {
        config.apply {
            onStart = DeleteStartAction(
                viewModel = viewModel
            )
            onSuccess = DeleteSuccessAction(
                viewModel = viewModel
            )
            onError = DeleteErrorHandler(
                viewModel = viewModel
            )
        }
    }
}
