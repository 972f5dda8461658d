package app.error

import exceptions.BaseUiException
import ui.UiText

/**
 * Adds no behaviour. Passes message, tag, cause and code unchanged to BaseUiException.
 */
class UiErrorException(message: UiText, tag: String, cause: Throwable?, code: Int) :
    BaseUiException(message, tag, cause, code)
