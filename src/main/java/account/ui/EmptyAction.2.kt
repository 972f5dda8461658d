package account.ui

/**
 * Shared no-op used where a callback is required but nothing should happen.
 */
internal object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
