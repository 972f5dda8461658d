/*
 * No-op handler: any Throwable passed in is discarded without logging.
 */
package app.stations

internal object IgnoreThrowable : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
