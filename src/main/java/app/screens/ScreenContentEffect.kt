/*
 * Invokes the given callback once, directly in the calling coroutine.
 */
package app.screens

suspend fun ScreenContentEffect(onClick: () -> Unit) {
    onClick()
}
