/*
 * Does nothing when called; the email form uses it for dialog dismissal.
 */
package phoneauth

internal object NoOpUnitLambda : () -> Unit {
    override fun invoke() {
    }
}
