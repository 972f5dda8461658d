package app.velmetro.model

/**
 * State of a fuelling session as the backend reports it. Every state but IN_PROGRESS is final:
 * the session will not change any more, and there is nothing to restore or monitor.
 */
enum class VelmetroSessionStatus(val isFinal: Boolean) {
    IN_PROGRESS(false),
    FINISHED(true),
    COMPLETED(true),
    CANCELLED(true),
    EXPIRED(true),
    FAILED(true);

    /** A session in this state is not restored when the fuel flow opens. */
    val ignorable: Boolean get() = isFinal
}
