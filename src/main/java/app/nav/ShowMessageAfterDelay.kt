/*
 * Waits five seconds, then passes the message pending at that moment to the dismiss use case
 * together with the given scope.
 */
package app.nav

import androidx.compose.runtime.MutableState
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import message.MessageRequest
import dalmefen.usecase.DismissDalmeFenUseCase

class ShowMessageAfterDelay(
    private val messageState: MutableState<MessageRequest?>,
    private val snackbarHost: DismissDalmeFenUseCase
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The state is read after the delay, so a message cleared during the wait is skipped and
        // nothing is called.
        delay(5.seconds)
        messageState.value?.let {
            snackbarHost(scope, it)
        }
    }
}
