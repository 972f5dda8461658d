/*
 * Casts its argument to Number and truncates it to Int; null or a non-number throws.
 */
package presentation

class UnboxToInt : (Any?) -> Int {
    override fun invoke(value: Any?): Int = (value as Number).toInt()

    companion object {
        val ONE = UnboxToInt()
    }
}
