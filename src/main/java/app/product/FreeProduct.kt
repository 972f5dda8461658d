/*
 * Holds the display text and image URL of a free product.
 */
package app.product

data class FreeProduct(
    val name: String,
    val description: String,
    val legalNotice: String,
    val imageUrl: String,
)
