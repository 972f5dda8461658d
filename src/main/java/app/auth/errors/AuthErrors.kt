package app.auth.errors

import app.ui.UiText

/** The server knows the account already: sign-up is refused, a log-in is needed. */
class UserAlreadyExistsException : Exception("User already exists")

/** The server knows no account for this BankID or phone number. */
class UserNotFoundException : Exception("User not found")

/** A phone log-in for a number that has no account yet: the sign-up form has to be filled in. */
class InitTokenRequiredException(val errorText: UiText) : Exception("Sign-up required")

/** The change needs a recent log-in: the user has to confirm with a new code first. */
class ReAuthRequiredException : Exception("Re-authentication required")
