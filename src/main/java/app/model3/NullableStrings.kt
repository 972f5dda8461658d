/*
 * Four optional strings defaulting to null; as a plain class, its instances compare by identity.
 */
package app.model3

class NullableStrings(
    val first: String? = null,
    val second: String? = null,
    val third: String? = null,
    val fourth: String? = null
)
