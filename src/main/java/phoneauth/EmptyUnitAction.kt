/*
 * A shared no-argument action whose invoke does nothing at all.
 */
package phoneauth

internal val EmptyUnitAction = object : () -> Unit {
        override fun invoke() {
        }
    }
