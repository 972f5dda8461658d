package app.signup

import B.n0_2
import M.m1_2
import M.o0_2
import ui.UiState
import androidx.lifecycle.ViewModel
import app.events.EventSink
import app.usecase.UrlUseCase
import dalmefen.usecase.ShowDalmeFenUseCase
import error2.ErrorMapper
import navigation.DestinationBuilderUseCase
import navigator.Navigator

/**
 * Dependencies are public so the handlers can reach them directly.
 */
class SignUpViewModel(
    val signUpLauncher: DestinationBuilderUseCase,
    val navigator: Navigator,
    val errorMapper: ErrorMapper,
    val snackbarHost: ShowDalmeFenUseCase,
    val analytics: EventSink,
    val settings: UrlUseCase
) : ViewModel() {
    /**
     * Starts as Success(Unit). The click handler sets Loading and the error handler sets
     * CardPaymentMethod.
     */
    val uiState: o0_2<UiState<Unit>> =
        n0_2.x(
            UiState.Success(Unit),
            m1_2.a
        )
}
