/*
 * Truncates any number to Int; used as the slide-in offset.
 */
package app.velmetro.options

object ToIntMapper : (Number) -> Int {
    override fun invoke(n: Number): Int = n.toInt()
}
