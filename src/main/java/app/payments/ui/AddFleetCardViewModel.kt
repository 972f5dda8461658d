package app.payments.ui

import android.content.res.Resources
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.events.EventSink
import app.payments.domain.CardAddedUseCase
import app.payments.domain.RegisterFleetCardUseCase
import app.payments.model.CardSource
import app.ui.UiState
import app.usecase.UseCase
import error2.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import navigation.DestinationBuilderUseCase

/** The form that adds a fleet card: its number, its PIN and whether to keep the PIN behind biometry. */
class AddFleetCardViewModel(
    val resources: Resources,
    val navigator: DestinationBuilderUseCase,
    private val registerFleetCardUseCase: RegisterFleetCardUseCase,
    val preferences: EventSink,
    val analytics: CardAddedUseCase,
    val errorMapper: ErrorMapper,
) : ViewModel() {
    /** The error shown under the card number; empty when there is none. */
    val inputState = mutableStateOf("")

    /** The state of adding the card. */
    val resultState = mutableStateOf<UiState<Unit>>(UiState.Loading(null))

    /** The number of digits of a fleet card's PIN. */
    val cvvLength = 4

    fun registerCard(
        scope: CoroutineScope,
        source: CardSource,
        configurer: UseCase.UseCaseConfig.ConfigBuilder<Unit>.() -> Unit,
    ) = registerFleetCardUseCase.execute(scope, source, configurer)
}
