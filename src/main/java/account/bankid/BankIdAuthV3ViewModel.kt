/*
 * Holds Compose-observable UI state and, once constructed, subscribes to the destination use case
 * in viewModelScope, logging each emitted destination through DestinationLogger.
 */
package account.bankid

import android.content.res.Resources
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.UrlUseCase
import kotlinx.coroutines.launch

class BankIdAuthV3ViewModel(
    errorMapper: ErrorMapper,
    resources: Resources,
    valueHolderA: ValueHolderA,
    valueHolderB: ValueHolderB,
    valueHolderD: ValueHolderD,
    dalmeFenUseCase: DalmeFenUseCase,
    destinationBuilderUseCase: DestinationBuilderUseCase,
    valueHolderC: ValueHolderC,
    urlUseCase: UrlUseCase,
    authSettings: AuthSettings,
    val onboardingStorage: OnboardingStorage,
    observeDestinationUseCase: ObserveDestinationUseCase,
): ViewModel() {

    /**
     * Backed by mutableStateOf, so Compose readers recompose on change; they start empty and
     * false.
     */
    var someState by mutableStateOf("")
    var someFlag by mutableStateOf(false)

    /**
     * Typed as read-only State, so callers can observe but not assign these; both start null.
     */
    val currentClickedDest: State<UiText?> = mutableStateOf(null)
    val currentOperation: State<UiText?> = mutableStateOf(null)

    val message: UiText = UiText.PlainText("")
    val startRoute = DefaultRoute

    init {

        viewModelScope.launch {

            // The subscription runs in viewModelScope, so it stops when the view model is cleared.
            observeDestinationUseCase(this) {

                onNext = DestinationLogger(this@BankIdAuthV3ViewModel)

            }

        }

    }

}
