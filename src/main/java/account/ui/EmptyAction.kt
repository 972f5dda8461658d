package account.ui

/**
 * A shared no-op callback for any parameter of type () -> Unit.
 */
internal val EmptyAction: () -> Unit = {}
