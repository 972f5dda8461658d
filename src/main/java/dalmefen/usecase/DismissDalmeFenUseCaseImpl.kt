/*
 * Dismisses a message by passing its MessageRequest to the repository's unsubscribe, the
 * counterpart of showing's subscribe.
 */
package dalmefen.usecase

import datasource.SubscriptionRepository
import message.MessageRequest

class DismissDalmeFenUseCaseImpl(
    private val messageRepository: SubscriptionRepository
) : DismissDalmeFenUseCase() {

    override suspend fun doExecute(input: MessageRequest) {
        messageRepository.unsubscribe(input)
    }
}
