/*
 * Callback that does nothing when invoked, used as an empty action.
 */
package app.migration.ui

object ComposableModifierExtNoOpAction : Function0<Unit> {
    override fun invoke() {}
}
