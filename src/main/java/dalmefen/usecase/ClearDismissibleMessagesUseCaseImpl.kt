package dalmefen.usecase

import datasource.SubscriptionRepository
import kotlinx.coroutines.flow.Flow
import message.MessageRequest

class ClearDismissibleMessagesUseCaseImpl(
    private val messageRepository: SubscriptionRepository
) : UnitUseCase() {

    /**
     * The Unit input is ignored; callers get the repository's observed requests.
     */
    override suspend fun execute(input: Unit): Flow<MessageRequest> {
        return messageRepository.observe()
    }
}
