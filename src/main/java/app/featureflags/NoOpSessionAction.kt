/*
 * A no-argument action that does nothing, shared through one companion instance.
 */
package app.featureflags

internal class NoOpSessionAction : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val instance = NoOpSessionAction()
    }
}
