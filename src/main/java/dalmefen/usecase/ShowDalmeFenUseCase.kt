/*
 * Abstract use case that takes the MessageRequest to show and returns Unit.
 */
package dalmefen.usecase

import message.MessageRequest
import app.usecase.UseCase

abstract class ShowDalmeFenUseCase : UseCase<MessageRequest, Unit>()
