/*
 * A do-nothing callback, supplied where an action is required.
 */
package parking.payment

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
