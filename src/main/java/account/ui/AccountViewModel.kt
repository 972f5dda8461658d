package account.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.update.SessionManager
import navigation.DestinationBuilderUseCase
import se.q8.mobileapp.features.account.domain.model.CurrentUser

public final class AccountViewModel(sessionManager: SessionManager,
    navigator: DestinationBuilderUseCase) : ViewModel() {
  public val navigator: DestinationBuilderUseCase

  public final val currentUser: MutableState<CurrentUser?>

  init {
    this.navigator = navigator
    // Stays null until sessionManager first emits a user.
    this.currentUser = mutableStateOf(null)
    // Collection runs in viewModelScope, so it ends when the ViewModel is cleared.
    sessionManager.launchIn(viewModelScope) {
      onNext = { user: CurrentUser? -> currentUser.value = user }
      onError(ObserveErrorLogger)
    }
  }
}
