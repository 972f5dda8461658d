/*
 * Singleton no-argument function whose invocation does nothing, used as a completion callback.
 */
package app.vehicle.sync

object UnitProvider : () -> Unit {
  override fun invoke() {
  }
}
