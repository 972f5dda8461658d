/*
 * Gives a click callback that does nothing, shared through one companion instance.
 */
package app.payments.ui

class EmptyClickAction : () -> Unit {
    override fun invoke() = Unit

    companion object {
        /** Shared singleton instance. */
        val EmptyClick: () -> Unit = EmptyClickAction()
    }
}
