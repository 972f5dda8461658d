package account.ui

import app.usecase.UseCase.UseCaseConfig.ConfigBuilder

/**
 * Wires start, success and error to uiState, with new setter instances per run.
 */
class LogoutCallbacksConfigurerAction(val viewModel: MenuViewModel): (ConfigBuilder) -> Unit {
    override fun invoke(config: ConfigBuilder) {
        config.onStart = LoadingStateSetter(viewModel)
        config.onSuccess = SuccessStateSetter(viewModel)
        config.onError = ErrorStateSetter(viewModel)
    }

}
