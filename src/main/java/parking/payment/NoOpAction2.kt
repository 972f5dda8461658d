/*
 * Shared () -> Unit callback that does nothing when invoked.
 */
package parking.payment

object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
