/*
 * Turns a network payment-method entity into a CardModel, or null when it cannot be shown. The
 * type string picks the branch. Card branches then need data and a known provider string, and each
 * failure is logged and yields null. Debit cards become an EmvCardEntry with a CardBrand, fleet
 * cards a FleetCardEntry with a FleetProvider, and Apple Pay a wallet entry that needs only the
 * id.
 */
package app.payments.mapping

import app.payments.api.PaymentMethodType
import logging.AppLog
import app.payments.model.CardBrand
import app.payments.model.CardModel
import app.payments.model.FleetProvider
import app.payments.model.Wallet
import se.q8.mobileapp.features.payments.data.network.PaymentMethodEntity
import java.util.Locale

fun PaymentMethodEntity.toPaymentMethod(): CardModel? {
    // The type is uppercased with Locale.ROOT so that, for example, "fleet_card" matches
    // FLEET_CARD whatever the device locale is; an unknown name throws and is caught.
    val paymentType = try {
        PaymentMethodType.valueOf(this.type.uppercase(Locale.ROOT))
    } catch (e: IllegalArgumentException) {
        AppLog.logger.error(e, "Failed to map type: %s to PaymentMethodType", this.type)
        // The null from the catch reaches the elvis and returns null, so an unknown type drops the
        // whole entry.
        null
    } ?: return null
    // The when has no else, so it must cover every PaymentMethodType constant; adding one to the
    // enum needs a new branch here.
    return when (paymentType) {
        PaymentMethodType.EMV_DEBIT -> {
            if (this.data != null) {
                // Provider names must match exactly, case included; several map to one brand, e.g.
                // "DanishDebitVisa", "SwedishDebitVisa", "Visa" and "SVisa" all give VISA.
                val paymentMethodProvider = when (this.provider) {
                    "DanishDebitVisa" -> CardBrand.VISA
                    "SwedishDebitMasterCard" -> CardBrand.MASTERCARD
                    "Dankort" -> CardBrand.DANKORT
                    "SwedishDebitVisa" -> CardBrand.VISA
                    "DanishDebitMasterCard" -> CardBrand.MASTERCARD
                    "AmericanExpress" -> CardBrand.AMERICAN_EXPRESS
                    "MasterCard" -> CardBrand.MASTERCARD
                    "Visa" -> CardBrand.VISA
                    "SVisa" -> CardBrand.VISA
                    "DinersClubInternational" -> CardBrand.DINERS_CLUB
                    else -> {
                        // Unknown providers are logged with log, not error, and the card is
                        // dropped rather than shown without a brand.
                        AppLog.logger.log("Failed to map type: %s to PaymentMethodProvider", this.provider)
                        null
                    }
                }
                if (paymentMethodProvider != null) {
                    // A missing customName, providerId or transactionId becomes an empty string,
                    // so the entry never holds null text.
                    CardModel.EmvCardEntry(
                        id = this.id,
                        number = this.data.cardNumber,
                        expiry = this.data.expiry,
                        label = this.data.customName ?: "",
                        brand = paymentMethodProvider,
                        tokenId = this.providerId ?: "",
                        panHash = this.transactionId ?: ""
                    )
                } else null
            } else null
        }
        PaymentMethodType.FLEET_CARD -> {
            if (this.data != null) {
                // Matching is exact, including spaces and the slash in "Vehicle/Driver"; "Firma"
                // and "Firma Plus" are distinct keys.
                val paymentMethodProvider = when (this.provider) {
                    "Diesel Plus" -> FleetProvider.DIESEL_PLUS
                    "Fuel Plus" -> FleetProvider.FUEL_PLUS
                    "Transport" -> FleetProvider.TRANSPORT
                    "F24 Firma" -> FleetProvider.F24_FIRMA
                    "Truck Card" -> FleetProvider.TRUCK_CARD
                    "Business Basic" -> FleetProvider.BUSINESS_BASIC
                    "Station Card" -> FleetProvider.STATION_CARD
                    "Firma" -> FleetProvider.FIRMA
                    "Firma Plus" -> FleetProvider.FIRMA_PLUS
                    "Fuel Basic" -> FleetProvider.FUEL_BASIC
                    "F24 Kort" -> FleetProvider.F24_KORT
                    "OKQ8 Business Generic" -> FleetProvider.BUSINESS_GENERIC
                    "Business Plus" -> FleetProvider.BUSINESS_PLUS
                    "Kundekort" -> FleetProvider.KUNDEKORT
                    "Vehicle/Driver" -> FleetProvider.VEHICLE_DRIVER
                    else -> {
                        AppLog.logger.log("Failed to map type: %s to PaymentMethodProvider", this.provider)
                        null
                    }
                }
                if (paymentMethodProvider != null) {
                    // amountLimit is always empty here, and a missing fleetCard block leaves all
                    // three requirement flags false.
                    CardModel.FleetCardEntry(
                        id = this.id,
                        number = this.data.cardNumber,
                        expiry = this.data.expiry,
                        label = this.data.customName ?: "",
                        brand = paymentMethodProvider,
                        amountLimit = "",
                        mileageRequired = this.data.fleetCard?.mileageRequired ?: false,
                        vehicleNumberRequired = this.data.fleetCard?.vehicleNumberRequired ?: false,
                        drivingLicenseRequired = this.data.fleetCard?.drivingLicenseNumberRequired ?: false
                    )
                } else null
            } else null
        }
        // Apple Pay skips the data check and carries only the id with the APPLE_PAY wallet.
        PaymentMethodType.APPLE_PAY -> {
            CardModel.ApplePayEntry(
                id = this.id,
                brand = Wallet.APPLE_PAY
            )
        }
    }
}
