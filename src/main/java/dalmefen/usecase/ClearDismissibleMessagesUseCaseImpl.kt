package dalmefen.usecase

import datasource.SubscriptionRepository
import kotlinx.coroutines.flow.Flow
import message.MessageRequest

class ClearDismissibleMessagesUseCaseImpl(
    private val messageRepository: SubscriptionRepository
) : UnitUseCase() {

    /**
     * The Unit argument is ignored; callers get the repository's observed requests, null while none
     * is held.
     */
    override suspend fun createFlow(arg: Unit): Flow<MessageRequest?> {
        return messageRepository.observe()
    }
}
