package app.vouchers.info

import ui.UiText

/** One section of the vouchers' info: its title, subtitle and description, in that order. */
data class VoucherSection(
    val title: UiText,
    val subtitle: UiText,
    val description: UiText,
)
