package error

import ui.UiText

/** An error that carries the [text] to show the user; ErrorMapper shows it (with its cause's). */
open class BaseException(
    val text: UiText,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause) {
    fun hasCause(): Boolean = cause != null
}
