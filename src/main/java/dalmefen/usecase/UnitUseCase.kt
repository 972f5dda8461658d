package dalmefen.usecase

import message.MessageRequest
import app.usecase.NoArgFlowUseCase

/**
 * Flow use case with no argument that emits MessageRequest values.
 */
abstract class UnitUseCase : NoArgFlowUseCase<MessageRequest>()
