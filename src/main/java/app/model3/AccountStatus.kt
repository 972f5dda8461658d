package app.model3

/**
 * Status of a sub-account; UNKNOWN stands for a value that the app doesn't know.
 */
enum class AccountStatus {
    ACTIVE,
    APPLIED,
    UNKNOWN,
}
