/*
 * Throwable handler that does nothing, so the error is dropped.
 */
package app.stations

internal object IgnoreFailure : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
