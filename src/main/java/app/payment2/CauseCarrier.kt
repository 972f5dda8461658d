package app.payment2

/**
 * Errors implementing this contract expose the underlying [Throwable] that caused them.
 */
interface CauseCarrier {
    /**
     * Null when the error has no underlying throwable to expose.
     */
    val cause: Throwable?
}
