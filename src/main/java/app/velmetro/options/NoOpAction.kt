/*
 * Zero-argument callback that does nothing, for required () -> Unit parameters.
 */
package app.velmetro.options

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
