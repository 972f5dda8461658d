package app.auth.errors

/** The server knows the account already: sign-up is refused, a log-in is needed. */
class UserAlreadyExistsException : Exception("User already exists")

/** The server knows no account for this BankID or phone number. */
class UserNotFoundException : Exception("User not found")

/** The change needs a recent log-in: the user has to confirm with a new code first. */
class ReAuthRequiredException : Exception("Re-authentication required")
