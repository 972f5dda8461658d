/*
 * Holds a file-private lambda that takes no arguments and does nothing.
 */
package app.subscription.ui

private val NoOpAction: () -> Unit = {}
