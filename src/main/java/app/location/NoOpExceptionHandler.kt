/*
 * Default failure handler for LocationCallbacks that discards every exception it receives.
 */
package app.location

internal object NoOpExceptionHandler : (Exception) -> Unit {
    override fun invoke(exception: Exception) {}
}
