/*
 * Wraps any throwable as the cause of an unchecked RuntimeException.
 */
package error

class WrappedException(e: Throwable) : RuntimeException(e)
