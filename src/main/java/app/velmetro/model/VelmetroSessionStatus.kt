package app.velmetro.model

/**
 * State of a fuelling session as the backend reports it. Every state but IN_PROGRESS and FINISHED
 * is final: the session will not change any more, and there is nothing to restore or monitor. A
 * FINISHED session still becomes COMPLETED once its receipt is there.
 */
enum class VelmetroSessionStatus(val isFinal: Boolean) {
    IN_PROGRESS(false),
    FINISHED(false),
    COMPLETED(true),
    CANCELLED(true),
    EXPIRED(true),
    FAILED(true);

    /** A session in this state is not restored when the fuel flow opens. */
    val ignorable: Boolean get() = isFinal
}
