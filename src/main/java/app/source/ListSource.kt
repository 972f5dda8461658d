/*
 * Contract for any source that supplies its items as an ArrayList of Any.
 */
package app.source

@JvmSuppressWildcards
interface ListSource {
    fun getItems(): ArrayList<Any>
}
