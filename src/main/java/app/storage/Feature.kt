package app.storage

object Feature {
    /**
     * Whether a feature flag is on.
     */
    enum class Status { AVAILABLE, DISABLED }
}
