package dalmefen.usecase

import message.MessageRequest
import app.usecase.NoArgFlowUseCase

/**
 * Flow use case with no argument that emits the message to show, or null for none.
 */
abstract class UnitUseCase : NoArgFlowUseCase<MessageRequest?>()
