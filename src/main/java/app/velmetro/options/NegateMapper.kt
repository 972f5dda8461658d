/*
 * Truncates any number to Int, then flips its sign.
 */
package app.velmetro.options

object NegateMapper : (Number) -> Int {
    override fun invoke(n: Number): Int = -n.toInt()
}
