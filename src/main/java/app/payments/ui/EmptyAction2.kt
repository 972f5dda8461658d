/*
 * A single shared no-argument action whose invocation does nothing.
 */
package app.payments.ui

internal object EmptyAction2 : Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
