package app.error

import error.BaseException
import ui.UiText

/**
 * An error with its text for the user, the tag of where it arose and its code.
 */
class UiErrorException(message: UiText, tag: String, cause: Throwable?, val code: Int) :
    BaseException(message, tag, cause)
