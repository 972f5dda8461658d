/*
 * Defines the closed set of payment-method kinds: bank cards, fleet cards, a wallet entry, the add
 * entry and an unknown fallback, each with a string id. The whole hierarchy is Serializable, but
 * only bank cards are also Parcelable. They write their fields by hand as strings in a fixed
 * order, and CREATOR reads them back in that order. The brand and provider enums attach icon and
 * label resources for display.
 */
package app.payments.model

import android.os.Parcel
import android.os.Parcelable
import app.R
import java.io.Serializable

/** A payment method of the user, as the wallet, the purchase flows and the analytics see it. */
sealed class CardModel : Serializable {
    /**
     * Both object entries return an empty id, so an empty id never names a real card.
     */
    abstract val id: String

    /** The card's own name; empty when it has none. */
    open val label: String get() = ""

    data class EmvCardEntry(
        override val id: String,
        val number: String,
        val expiry: String,
        override val label: String,
        val brand: CardBrand,
        val tokenId: String = "",
        val panHash: String = "",
    ) : CardModel(), Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The field order here must match the read order in createFromParcel, and the brand is
         * written as its enum name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(number)
            parcel.writeString(expiry)
            parcel.writeString(label)
            parcel.writeString(brand.name)
            parcel.writeString(tokenId)
            parcel.writeString(panHash)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<EmvCardEntry> {
                // Each readString is forced non-null, so a parcel not written by writeToParcel
                // throws, and an unknown brand name makes valueOf throw.
                override fun createFromParcel(parcel: Parcel) = EmvCardEntry(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    CardBrand.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<EmvCardEntry?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Fleet cards are only Serializable and do not implement Parcelable, unlike EmvCardEntry.
     */
    data class FleetCardEntry(
        override val id: String,
        val number: String,
        val expiry: String,
        override val label: String,
        val brand: FleetProvider,
        val amountLimit: String,
        val mileageRequired: Boolean,
        val vehicleNumberRequired: Boolean,
        val drivingLicenseRequired: Boolean,
        val pin: String = "",
    ) : CardModel()

    /**
     * The wallet entry has no label of its own, so it keeps the base class's empty label.
     */
    data class ApplePayEntry(
        override val id: String,
        val brand: Wallet,
    ) : CardModel()

    /** The "add a payment method" entry at the end of a list. */
    data object OtherPaymentEntry : CardModel() {
        override val id: String get() = ""
    }

    data object Unknown : CardModel() {
        override val id: String get() = ""
    }
}

/**
 * The enum names must stay as they are, because a parcelled EmvCardEntry is read back by valueOf
 * on the name.
 */
enum class CardBrand(val iconRes: Int, val labelRes: Int) {
    VISA(R.drawable.ic_card_visa, R.string.card_brand_visa),
    MASTERCARD(R.drawable.ic_card_mastercard, R.string.card_brand_mastercard),
    DANKORT(R.drawable.ic_card_dankort, R.string.card_brand_dankort),
    AMERICAN_EXPRESS(R.drawable.ic_card_amex, R.string.card_brand_amex),
    DINERS_CLUB(R.drawable.ic_card_diners, R.string.card_brand_diners),
}

/**
 * Providers differ only in their label resource.
 */
enum class FleetProvider(val nameRes: Int) {
    DIESEL_PLUS(R.string.fleet_diesel_plus),
    FUEL_PLUS(R.string.fleet_fuel_plus),
    TRANSPORT(R.string.fleet_transport),
    F24_FIRMA(R.string.fleet_f24_firma),
    TRUCK_CARD(R.string.fleet_truck_card),
    BUSINESS_BASIC(R.string.fleet_business_basic),
    STATION_CARD(R.string.fleet_station_card),
    FIRMA(R.string.fleet_firma),
    FIRMA_PLUS(R.string.fleet_firma_plus),
    FUEL_BASIC(R.string.fleet_fuel_basic),
    F24_KORT(R.string.fleet_f24_kort),
    BUSINESS_GENERIC(R.string.fleet_business_generic),
    BUSINESS_PLUS(R.string.fleet_business_plus),
    KUNDEKORT(R.string.fleet_kundekort),
    VEHICLE_DRIVER(R.string.fleet_vehicle_driver);

    /**
     * A getter rather than a constructor value, so every provider returns the same fleet-card
     * icon.
     */
    val iconRes: Int get() = R.drawable.ic_fleet_card
}

enum class Wallet { APPLE_PAY }
