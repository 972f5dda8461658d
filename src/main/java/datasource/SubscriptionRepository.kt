package datasource

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import message.MessageRequest

interface SubscriptionRepository {

    fun observe(): Flow<*>

    /**
     * Subscribing and unsubscribing each return a Job, which the caller can join or cancel.
     */
    fun subscribe(messageRequest: MessageRequest): Job

    fun unsubscribe(messageRequest: MessageRequest): Job

}
