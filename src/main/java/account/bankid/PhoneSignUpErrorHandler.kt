/*
 * Handles a failed phone sign-up for MigrationViewModel in two separate checks. First, an existing
 * user finishes the sign-up with a fixed message. Any other error shows a CardPaymentMethod state
 * whose retry repeats the sign-up with the same phone number, country code and password. Second, a
 * ReAuthRequiredException also sets reauthRequired and navigates to a route chosen by isReauth.
 */
package account.bankid

import androidx.lifecycle.viewModelScope
import app.auth.errors.ReAuthRequiredException
import app.auth.errors.UserAlreadyExistsException
import error2.ErrorMapper
import app.navigation.MigrationRoute
import navigation.NavRoute
import app.navigation.PermissionSpec
import app.ui.UiState
import ui.UiText
import app.usecase.NoOpConfigurer
import timber.log.Timber

internal class PhoneSignUpErrorHandler(
    private val viewModel: MigrationViewModel,
    private val phoneNumber: String,
    private val countryCode: String,
    private val password: String,
    private val isReauth: Boolean,
    private val isRetry: Boolean
): Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Failed to sign up via phone number!")
        viewModel.setState(UiState.Loading())
        when {
            // An existing user counts as already logged in, so the flow finishes instead of
            // offering a retry.
            e is UserAlreadyExistsException -> {
                Timber.d("User already exist and should be logged in already.")
                viewModel.finishSignUp()
                viewModel.showMessage(
                    UiText.ResourceText(
                        2131886461
                    )
                )
            }
            else -> {
                // One mapped message feeds both the retry state and the shown message.
                val errorMessage = ErrorMapper.map(e, viewModel.errorMessageProvider)
                viewModel.setState(
                    UiState.CardPaymentMethod(
                        onRetry = SignUpAction(viewModel,
                            phoneNumber,
                            countryCode,
                            password,
                            isRetry,
                            isReauth
                        ),
                        message = errorMessage
                    )
                )
                viewModel.showMessage(errorMessage)
            }
        }
        when {
            // This runs after the first when, so a ReAuthRequiredException first gets the retry
            // state and message and then also navigates away.
            e is ReAuthRequiredException -> {
                viewModel.reauthRequired = true

                // For example, isReauth false, as on a first sign-up, goes to
                // MigrationRoute.Default, while isReauth true goes to PermissionSpec.Other.
                val fallbackRoute: NavRoute = when {
                    isReauth -> PermissionSpec.Other
                    else -> MigrationRoute.Default
                }

                Timber.w("Re-authentication required - will navigate to %s", fallbackRoute)
                viewModel.navigator.launch(
                    viewModel.viewModelScope,
                    fallbackRoute,
                    NoOpConfigurer
                )
            }
            else -> return
        }
    }
}
