package app.validation

import logging.AppLog

/**
 * Utility object which provides decent validation for email format
 */
object EmailValidator {

    private val emailPattern = ("^([0-9a-zA-Z]" + // Start with a digit or alphabetical
            "([-.](?=[0-9a-zA-Z])|\\w)*" + // No continuous or ending dash or dot
            "@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+" + // Has full domain, required
            "[a-zA-Z]{2,64}" + // Top-level domain of 2 to 64 letters
            ")$").toRegex()

    fun isValidEmail(email: String): Boolean {
        // Even if the pattern matches, addresses longer than 100 characters are rejected.
        return (email.matches(emailPattern)
                && email.length <= 100).also { valid ->
            if (!valid)
                AppLog.w("User provided invalid email: %s", email)
        }
    }
}
