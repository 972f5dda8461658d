/*
 * Holds one priced add-on package read from JSON through Gson's SerializedName keys, and lets it
 * pass between Android components as a Parcelable. writeToParcel and AddOnPackageCreator must
 * handle the six fields in the same order and with the same null flags. Otherwise every later
 * field would be read from the wrong bytes. Equality, hashing and toString all cover the same six
 * fields.
 */
package addon.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddOnPackage(
    @SerializedName("amount")
    @Expose
    private val amount: Double?,
    @SerializedName("amount_display")
    @Expose
    private val amountDisplay: String?,
    @SerializedName("currency")
    @Expose
    private val currency: String?,
    @SerializedName("metering_units")
    @Expose
    private val meteringUnits: String?,
    @SerializedName("metering_value")
    @Expose
    private val meteringValue: Float?,
    @SerializedName("metering_value_display")
    @Expose
    private val meteringValueDisplay: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two packages are equal only when all six fields match, and two nulls in the same field count
     * as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddOnPackage) return false
        if (this.amount != other.amount) return false
        if (this.amountDisplay != other.amountDisplay) return false
        if (this.currency != other.currency) return false
        if (this.meteringUnits != other.meteringUnits) return false
        if (this.meteringValue != other.meteringValue) return false
        if (this.meteringValueDisplay != other.meteringValueDisplay) return false
        return true
    }

    override fun hashCode(): Int {
        // Calling hashCode on a nullable value gives 0 for null, so an all-null package hashes to
        // 0. Each further field is folded in after multiplying the running result by 31.
        var result = this.amount.hashCode()
        result = result * 31 + this.amountDisplay.hashCode()
        result = result * 31 + this.currency.hashCode()
        result = result * 31 + this.meteringUnits.hashCode()
        result = result * 31 + this.meteringValue.hashCode()
        result = result * 31 + this.meteringValueDisplay.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddOnPackage(amount=${this.amount}, amountDisplay=${this.amountDisplay}, currency=${this.currency}, meteringUnits=${this.meteringUnits}, meteringValue=${this.meteringValue}, meteringValueDisplay=${this.meteringValueDisplay})"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading int flag marks whether the nullable number follows: 0 means null and nothing
        // else is written, 1 means the value comes next. For example, amount 2.5 writes 1 and then
        // 2.5, while a null amount writes only 0.
        if (amount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(this.amount)
        }
        out.writeString(amountDisplay)
        out.writeString(currency)
        out.writeString(meteringUnits)
        if (meteringValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(this.meteringValue)
        }
        out.writeString(meteringValueDisplay)
    }

    class AddOnPackageCreator : Parcelable.Creator<AddOnPackage> {
        override fun createFromParcel(parcel: Parcel): AddOnPackage? {
            // Reads mirror the write order exactly. A 0 flag yields null without reading a double,
            // which keeps the next readString aligned with amountDisplay.
            val amount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val amountDisplay = parcel.readString()
            val currency = parcel.readString()
            val meteringUnits = parcel.readString()
            val meteringValue = if (parcel.readInt() == 0) null else parcel.readFloat()
            val meteringValueDisplay = parcel.readString()
            return AddOnPackage(
                amount,
                amountDisplay,
                currency,
                meteringUnits,
                meteringValue,
                meteringValueDisplay
            )
        }

        override fun newArray(size: Int): Array<AddOnPackage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the form the Android Parcelable
         * mechanism looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddOnPackage> = AddOnPackageCreator()
    }
}
