/*
 * Singleton callable with an empty invoke, usable wherever a callback is required.
 */
package phoneauth

object NoOpCallback : () -> Unit {

    override fun invoke() {

    }
}
