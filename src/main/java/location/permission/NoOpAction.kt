package location.permission

/** Callback that does nothing. */
val NoOpAction: () -> Unit = {}
