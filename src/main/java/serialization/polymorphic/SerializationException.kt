/*
 * Base serialization error, an IllegalArgumentException carrying a message and an optional cause.
 */
package serialization.polymorphic

public open class SerializationException : IllegalArgumentException {
    public constructor(message: String) : super(message)
    public constructor(message: String, cause: Throwable): super(message, cause)
}
