/*
 * Keeps at most one pending MessageRequest in a StateFlow that observers watch. Subscribing
 * replaces the held request. Unsubscribing clears it only when it still holds that same request,
 * and then dismisses it.
 */
package app.state2

import datasource.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import message.MessageRequest

internal class CancellableSlot : SubscriptionRepository {

    private val state = MutableStateFlow<MessageRequest?>(null)
    private val stateFlow = state.asStateFlow()

    override fun observe(): StateFlow<MessageRequest?> {
        return stateFlow
    }

    // Atomically replaces whatever request is currently held.
    override suspend fun subscribe(request: MessageRequest) {
        // Retries when another caller changes the value between the read and the compareAndSet.
        // The replaced request gets no onDismiss call.
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, request)) {
                break
            }
        }
    }

    override suspend fun unsubscribe(request: MessageRequest) {
        val previous = state.value
        // Clears the slot only if the held request equals the given one. Only the caller whose
        // compareAndSet succeeds runs onDismiss, so concurrent unsubscribes dismiss it once.
        if (previous != null && previous == request && state.compareAndSet(previous, null)) {
            previous.onDismiss()
        }
    }
}
