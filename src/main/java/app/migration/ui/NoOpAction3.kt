package app.migration.ui

/**
 * Empty action that does nothing when invoked.
 */
object NoOpAction3 : Function0<Unit> {
    override fun invoke() {}
}
