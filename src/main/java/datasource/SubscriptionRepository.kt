package datasource

import kotlinx.coroutines.flow.Flow
import message.MessageRequest

interface SubscriptionRepository {

    /**
     * The message held, or null while there is none.
     */
    fun observe(): Flow<MessageRequest?>

    suspend fun subscribe(messageRequest: MessageRequest)

    suspend fun unsubscribe(messageRequest: MessageRequest)

}
