/*
 * A single shared zero-argument callback that does nothing when invoked.
 */
package app.payments.ui

internal object EmptyAction3 : Function0<Unit> {
    override fun invoke() = Unit
}
