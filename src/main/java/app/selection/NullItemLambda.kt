/*
 * A shared callback that ignores its argument and always returns null.
 */
package app.selection

val nullItemLambda: (Any?) -> Any? = {
    null
}
