/*
 * Wraps one initToken string as an immutable value with data-class equality and copy.
 */
package app.auth.phone

data class PhoneLogIn(
    val initToken: String
)
