/*
 * Maps voucher API entities to domain models. Free products are field-for-field copies. Active
 * vouchers also get an expires-soon flag and an expiry notice, each worked out from one clock
 * reading. An unknown type string falls back to GENERIC.
 */
package app.vouchers.repository

import logging.AppLog
import app.product.FreeProduct
import app.product.Voucher
import app.product.VoucherType
import ui.UiText
import app.ui2.formatInstant
import se.q8.mobileapp.R
import app.vouchers.api.VoucherApi
import app.vouchers.domain.VouchersRepository
import java.time.Duration
import java.time.Instant

/**
 * Repository implementation that fetches vouchers and maps them to domain models.
 *
 * @param api Source of the voucher and free product entities.
 */
class VouchersRepositoryImpl(
    private val api: VoucherApi,
) : VouchersRepository {

    override suspend fun getFreeProducts(): List<FreeProduct> {
        return api.getFreeProducts().map {
            FreeProduct(
                name = it.title,
                description = it.subtitle,
                legalNotice = it.legal,
                imageUrl = it.image
            )
        }
    }

    /**
     * Fetches active vouchers and maps them to domain [Voucher] models.
     */
    override suspend fun getActiveVouchers(): List<Voucher> {
        val activeVouchers = api.getActiveVouchers()
        // Read once before mapping, so every voucher in one call is measured from the same moment.
        // An expiry in the past gives a negative duration.
        val now = Instant.now()
        return activeVouchers.map { voucher ->
            val remainingTime = Duration.between(now, voucher.expiryDate)
            // These are whole days, then the hours left within the day, then the minutes left
            // within the hour, each truncated. For example, 2 days 5 h 30 min gives 2, 5 and 30.
            val remainingDays = remainingTime.toDays().toInt()
            val remainingHours = (remainingTime.toHours() % 24).toInt()
            val remainingMinutes = (remainingTime.toMinutes() % 60).toInt()

            val expiryDate = voucher.expiryDate.formatInstant()

            // The branches are checked in order. More than 14 days shows the formatted date. More
            // than 1 day shows the day count, so 3 days 4 h shows 3. More than 1 minute shows
            // hours and minutes. Anything else, including an expired voucher, gets the
            // product_expires_less_than_kminute text.
            val expiryNotice: UiText.ResourceText = when {
                remainingTime > Duration.ofDays(14) -> UiText.ResourceText(R.string.product_expires_at, expiryDate)

                remainingTime > Duration.ofDays(1) -> UiText.ResourceText(
                    R.string.product_expires_in,
                    UiText.PluralText(R.plurals.numeric_day, remainingDays, remainingDays)
                )

                remainingTime > Duration.ofMinutes(1) -> UiText.ResourceText(
                    R.string.product_expires_in,
                    UiText.Joined(
                        UiText.PluralText(R.plurals.numeric_hour, remainingHours, remainingHours),
                        UiText.PluralText(R.plurals.numeric_minute, remainingMinutes, remainingMinutes),
                        separator = " ",
                    )
                )

                else -> UiText.ResourceText(
                    R.string.product_expires_in,
                    UiText.ResourceText(R.string.product_expires_less_than_kminute)
                )
            }

            Voucher(
                id = voucher.id,
                type = runCatching { VoucherType.valueOf(voucher.type) }.getOrElse {
                    // valueOf throws for a name that is not in VoucherType. runCatching turns that
                    // into a logged error and GENERIC, instead of failing the whole list.
                    AppLog.e("Unknown voucher type %s - falling back to GENERIC!", voucher.type)
                    VoucherType.GENERIC
                },
                name = voucher.name.trim(),
                qrCode = voucher.qrCode,
                expiresSoon = remainingTime <= Duration.ofDays(7),
                expiryDate = expiryDate,
                expiryNotice = expiryNotice,
                description = voucher.description,
            )
        }
    }
}
