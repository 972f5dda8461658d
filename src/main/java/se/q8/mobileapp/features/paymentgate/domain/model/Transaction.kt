/*
 * Describes a payment-gate transaction: a merchant id, a test-environment flag and a transaction
 * id, read from JSON with unknown keys ignored. TransactionCreator rebuilds it from a Parcel, and
 * it can also yield a Pair of merchant id and PiaSDK environment.
 */
package se.q8.mobileapp.features.paymentgate.domain.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Pair
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import eu.nets.pia.PiaSDK

@JsonIgnoreProperties(ignoreUnknown = true)
data class Transaction(
    @field:JsonProperty("merchantId")
    val merchantId: String,

    @field:JsonProperty("isTestEnv")
    val merchantEnvironmentTest: Boolean,

    @field:JsonProperty("transactionId")
    val transactionId: String
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = TransactionCreator()
        @JvmField
        val EMPTY = Transaction("", true, "")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The isTestEnv flag from JSON chooses between PiaSDK.Environment.TEST and PROD.
     */
    fun toMerchantIDAndEnvironmentPair(): Pair<String, PiaSDK.Environment> {
        return Pair.create(merchantId, if (this.merchantEnvironmentTest) PiaSDK.Environment.TEST else PiaSDK.Environment.PROD)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.merchantId)

        // The flag is stored as an int, 1 for test and 0 for production, and reading treats any
        // nonzero value as true.
        parcel.writeInt(if (this.merchantEnvironmentTest) 1 else 0)
        parcel.writeString(this.transactionId)
    }

    internal class TransactionCreator : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel): Transaction {
            // Reads follow the write order exactly; a null string from the parcel throws through
            // !!.
            return Transaction(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }
}
