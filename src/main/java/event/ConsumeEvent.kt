package event

import androidx.compose.runtime.MutableState
import dalmefen.usecase.DismissDalmeFenUseCase
import kotlinx.coroutines.CoroutineScope
import message.MessageRequest

/** A tap on the in-app message bar: dismisses the message that it shows. */
class ConsumeEvent(
    private val message: MutableState<MessageRequest?>,
    private val dismissUseCase: DismissDalmeFenUseCase,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        message.value?.let { dismissUseCase(scope, it) }
    }
}
