/*
 * Stateless callable whose invoke does nothing, for slots that require an action.
 */
package phoneauth

object NoOpAction : () -> Unit {
    override fun invoke() { }
}
