/*
 * Configures CollectUserUseCase for the migration view model. On start the operation state becomes
 * a card state, and errors go to handleCollectUserError, which logs them, shows a dialog and
 * resets the state to Loading(null).
 */
package app.migration.bankid

import logging.AppLog
import app.ui.UiState

val MigrationViaBankIdViewModel.collectUserActionsConfigurator: CollectUserUseCase.Configurator
    get() = CollectUserUseCase.Configurator {
        doOnStart {
            setState(UiState.CardState())
        }

        doOnSuccess { userStatus ->
            setState(UiState.Loading(null))
            AppLog.warn("Did call handleCollectUserStatus with null pendingOperation!")
            error("Did call handleCollectUserStatus with null pendingOperation!")
        }

        doOnError { e ->
            handleCollectUserError(e)
        }
    }
