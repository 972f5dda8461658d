/*
 * Zero-argument callback that does nothing; one shared instance sits in the companion.
 */
package app.qrcode

class NoOpAction : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val instance = NoOpAction()
    }
}
