/*
 * Reusable do-nothing zero-argument callback, shared through one companion instance.
 */
package app.qrcode

/**
 * EmptyAction — no-op lambda.
 */
class EmptyAction : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = EmptyAction()
    }
}
