package account.ui

/**
 * A shared no-op callback for any parameter of type () -> Unit.
 * Shared no-op used where a callback is required but nothing should happen.
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
