package screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.migration.FirebaseAccountSource
import app.config.AppActivityType
import app.navigation.MigrationRoute
import app.usecase.NoOpConfigurer
import kotlinx.coroutines.launch
import logging.AppLog
import navigation.DestinationBuilderUseCase

/**
 * The view model of the app's start screen. Once the Firebase session is ready, a legacy user whose
 * account is to be migrated (the alternative activity configuration) is sent to the migration.
 */
class ScreenViewModel(
    private val navigationUseCase: DestinationBuilderUseCase,
    private val activityProvider: ActivityProvider,
    private val firebaseAccountSource: FirebaseAccountSource,
) : ViewModel() {

    init {
        viewModelScope.launch {
            firebaseAccountSource.refreshSession()
            if (activityProvider.getAppActivity() == AppActivityType.Alternative) {
                AppLog.i("Legacy account to migrate - opening the account migration.")
                navigationUseCase.launch(viewModelScope, MigrationRoute.Default, NoOpConfigurer)
            }
        }
    }
}
