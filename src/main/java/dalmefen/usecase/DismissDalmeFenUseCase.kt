/*
 * Abstract use case that takes the MessageRequest to dismiss and returns Unit.
 */
package dalmefen.usecase

import message.MessageRequest
import app.usecase.UseCase

abstract class DismissDalmeFenUseCase : UseCase<MessageRequest, Unit>()
