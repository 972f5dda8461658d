/*
 * Carries one required signature string, with no default value.
 */
package app.model3

data class LogIn(
    val signature: String
)
