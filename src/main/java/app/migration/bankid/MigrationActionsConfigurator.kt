/*
 * Configures MigrateAccountUseCase for the BankID migration. On start the operation state becomes
 * a card state. On success it records a completion event, signs out of Firebase, clears caches and
 * then navigates to onboarding or to home. On error it logs, resets the state and shows a dialog.
 */
package app.migration.bankid

import androidx.lifecycle.viewModelScope
import logging.AppLog
import app.ui.UiState
import navigation.HomeRoute
import navigation.OnboardingRoute
import app.events3.AccountMigrationEvent
import app.usecase.NoOpConfigurer as SessionScope

val MigrationViaBankIdViewModel.migrationActionsConfigurator: MigrateAccountUseCase.Configurator
    get() = MigrateAccountUseCase.Configurator {
        doOnStart {
            setState(UiState.CardState())
        }

        doOnSuccess {
            eventTracker.dispatch(AccountMigrationEvent.AccountMigrationCompleted)
            setState(UiState.Loading(null))
            firebaseAccountSource.signOut()
            cacheCleaner.clear()

            // The check happens after the sign-out and cache clear, so it decides between the
            // onboarding root and the home root.
            val isOnboardingCompleted = featureFlags.isCompleted()
            with(navigator) {
                if (!isOnboardingCompleted) {
                    AppLog.debug("Will navigate to onboarding after migration.")
                    launch(viewModelScope, OnboardingRoute.root, SessionScope)
                } else {
                    AppLog.debug("Will navigate to home after migration.")
                    launch(viewModelScope, HomeRoute.root, SessionScope)
                }
            }
        }

        doOnError { e ->
            AppLog.error(e, "Failed to migrate account!")
            setState(UiState.Loading(null))
            // handleError uses BankIdErrorResponseMapper, so status 1009 is shown as the
            // already-migrated message.
            handleError(e)
        }
    }
