/*
 * A single shared no-op () -> Unit, for callbacks where nothing should happen.
 */
package account.ui

internal object UnitLambda : (() -> Unit) {
    override fun invoke() {}
}
