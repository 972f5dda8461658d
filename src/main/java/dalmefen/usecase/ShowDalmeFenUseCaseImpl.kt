/*
 * Shows a message by passing its MessageRequest to the repository's subscribe, the counterpart of
 * dismissal's unsubscribe.
 */
package dalmefen.usecase

import datasource.SubscriptionRepository
import message.MessageRequest

class ShowDalmeFenUseCaseImpl(
    private val messageRepository: SubscriptionRepository
) : ShowDalmeFenUseCase() {

    override suspend fun doExecute(input: MessageRequest) {
        messageRepository.subscribe(input)
    }
}
