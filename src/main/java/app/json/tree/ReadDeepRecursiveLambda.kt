/*
 * Picks how to read the next JSON element from the reader's token code. Only readObject gets the
 * deep-recursive scope, so nested objects recurse without growing the call stack.
 */
package app.json.tree

import ib.i_2

private class ReadDeepRecursiveLambda(
    private val reader: JsonTreeReader
) {
    suspend operator fun invoke(
        scope: DeepRecursiveScope<Unit, i_2>,
        unit: Unit
    ): i_2 = reader.run {
        // Dispatch on the type of the next token
        when (a.s().toInt()) {
            1 -> reader.d(true)
            0 -> reader.d(false)
            6 -> reader.readObject(scope)
            8 -> reader.c()
            else -> G_2.n(a, "Can't begin reading element, unexpected token")
        }
    }
}
