/*
 * A shared () -> Unit that does nothing when invoked.
 */
package account.bankid

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
