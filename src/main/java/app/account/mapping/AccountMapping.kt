/*
 * Converts a network customer record plus the two session tokens into a CurrentUser. Missing text
 * fields become empty strings, and each sub-account is rebuilt with a parsed status and a copied
 * address.
 */
package app.account.mapping

import app.model3.AccountStatus
import app.model3.SubAccount

import timber.log.Timber

import se.q8.mobileapp.features.account.data.network.CustomerEntity
import se.q8.mobileapp.features.account.domain.model.CurrentUser

internal fun CustomerEntity.toCurrentUser(
    authToken: String,
    refreshToken: String,
): CurrentUser {
    // email, qrCode and a null accounts list pass through unchanged. Only the fields ending in
    // orEmpty() are defaulted to "".
    return CurrentUser(
        accountId = accountId,
        omniAppId = okq8Id.orEmpty(),
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        email = email,
        phone = phone.orEmpty(),
        qrCode = qrCode,
        accounts = accounts?.map { dto ->
            SubAccount(
                subAccountId = dto.subAccountId,
                customerId = dto.customerId,
                status = dto.status?.let { raw ->
                    try {
                        // The raw status is upper-cased without regard to locale before the
                        // lookup, so "active" is tried as "ACTIVE". A name with no matching
                        // constant is logged and becomes UNKNOWN, while a null status stays null.
                        AccountStatus.valueOf(raw.uppercase())
                    } catch (e: IllegalArgumentException) {
                        Timber.e(e, "Failed to map status: %s to AccountStatus", raw)
                        AccountStatus.UNKNOWN
                    }
                },
                association = dto.association,
                address = dto.address?.let { SubAccount.Address(it.street, it.city, it.region, it.postalCode, it.country) },
            )
        },
        authToken = authToken,
        refreshToken = refreshToken,
    )
}
