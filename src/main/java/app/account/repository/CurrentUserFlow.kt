/*
 * Keeps the current user in memory, in a synchronous store and in a suspending writer, and exposes
 * it as a flow. Construction loads the stored user into a state flow, queues it for the writer and
 * starts a coroutine that hands queued values to the writer one at a time, in send order. Each
 * event updates the queue, the store and the state. Collectors receive the latest value, then each
 * later change.
 */
package app.account.repository

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import se.q8.mobileapp.features.account.domain.model.CurrentUser

class CurrentUserFlow(
    private val store: CurrentUserStore,
    internal val writer: CurrentUserWriter,
) : Flow<CurrentUser?> {
    private val state: MutableStateFlow<CurrentUser?> = MutableStateFlow(value = null)
    private val writes = Channel<CurrentUser?>(Channel.UNLIMITED)

    init {
        val cached = store.loadCurrentUser()
        state.value = cached

        // The loaded user is queued first, so the writer sees it before any event's value.
        writes.trySend(cached)
        GlobalScope.launch {
            for (user in writes) writer.writeCurrentUser(user)
        }
    }

    fun currentUser(): CurrentUser? = state.value

    override suspend fun collect(collector: FlowCollector<CurrentUser?>) {
        return state.collect(collector)
    }

    fun handleEvent(event: CurrentUserEvent) {
        when (event) {
            is CurrentUserEvent.UpdateEvent -> {
                // The channel is unbounded, so trySend neither suspends nor drops the value.
                writes.trySend(event.user)
                store.saveCurrentUser(event.user)
                state.value = event.user
            }

            is CurrentUserEvent.DeleteEvent -> {
                writes.trySend(null)
                store.clear()
                state.value = null
            }
        }
    }

    sealed class CurrentUserEvent {
        data class UpdateEvent(val user: CurrentUser) : CurrentUserEvent()
        data object DeleteEvent : CurrentUserEvent()
    }
}
