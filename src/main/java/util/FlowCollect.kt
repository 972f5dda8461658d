package util

import kotlinx.coroutines.flow.Flow

/** Runs [action] for each value of the flow, for as long as it lasts. */
suspend fun <T> Flow<T>.collectEach(action: suspend (T) -> Unit) = collect { action(it) }
