/*
 * Describes a voucher: its QR code, optional description and expiry details.
 */
package app.product

import ui.UiText

data class Voucher(
    val id: String,
    val type: VoucherType,
    val name: String,
    val qrCode: String,
    val expiryDate: String?,
    val expiryNotice: UiText.ResourceText?,
    val expiresSoon: Boolean,
    val description: String?,
)
