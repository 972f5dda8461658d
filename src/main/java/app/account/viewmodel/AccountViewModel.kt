/*
 * Holds Compose state for an account screen: a UI state that starts as Loading with no data, and
 * the current user, which starts as null. At construction it hands viewModelScope to the session
 * manager with two callbacks. One stores each user it delivers and then calls validateMembership;
 * the other logs failures through CurrentUserErrorLogger.
 */
package app.account.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.domain.AccountUpdater
import app.account.update.SessionManager
import app.analytics.Analytics
import error2.ErrorMapper
import navigation.DestinationBuilderUseCase
import app.ui.UiState
import se.q8.mobileapp.features.account.domain.model.CurrentUser

internal class AccountViewModel(
    errorMapper: ErrorMapper,
    private val errorHandler: DestinationBuilderUseCase,
    accountUpdater: AccountUpdater,
    sessionManager: SessionManager,
    private val analytics: Analytics,
) : ViewModel(), DefaultLifecycleObserver {
    val uiState: MutableState<UiState<Any?>>
    val currentUser: MutableState<CurrentUser?>

    init {
        val init = UiState.Loading<Any?>(null)

        // structuralEqualityPolicy means writing a value equal to the current one does not notify
        // readers, so an unchanged user causes no recomposition.
        uiState = mutableStateOf(init, structuralEqualityPolicy())
        currentUser = mutableStateOf(null, structuralEqualityPolicy())

        sessionManager.launchIn(viewModelScope) {
            onNext = {
                currentUser.value = it
                validateMembership()
            }
            setOnError(CurrentUserErrorLogger)
        }
    }

    fun validateMembership() {
        currentUser.value?.isOkMember
    }
}
