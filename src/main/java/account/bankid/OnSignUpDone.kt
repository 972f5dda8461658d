package account.bankid

import androidx.lifecycle.viewModelScope
import app.navigation.FallbackRoute
import app.navigation.PermissionSpec
import app.ui.UiState
import app.usecase.NoOpConfigurer
import routes.RootRoute

internal class OnSignUpDone(
    private val viewModel: MigrationViewModel
): Function1<Unit, Unit> {
    override fun invoke(unused: Unit) {
        // The pending collection is cancelled before Loading is shown and navigation starts.
        viewModel.pendingCollectionJob.cancel()
        viewModel.setState(UiState.Loading())
        // The new account starts over at home, and what follows opens there: the phone and email screens go,
        // and with them a car wash or fuelling that the sign-up began in, whose flow would otherwise follow the
        // new user over the onboarding.
        viewModel.navigator.launch(viewModel.viewModelScope, RootRoute) {
            onSuccess = {
                viewModel.navigator.launch(
                    viewModel.viewModelScope,
                    when {
                        // PermissionSpec.Default (the onboarding) until the onboarding is completed,
                        // otherwise FallbackRoute.
                        !viewModel.reauthPolicy.isCompleted() -> PermissionSpec.Default
                        else -> FallbackRoute
                    },
                    NoOpConfigurer
                )
            }
        }
    }
}
