package app.error2

/**
 * Throwable carrying only a message.
 *
 * @param message The message to attach to this throwable.
 */
internal class MessageException(message: String) : Throwable(message)
