package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * User Location.
 *
 * It's used as a model for location coordinates latitude & longitude.
 *
 * @property latitude double
 * @property longitude double
 *
 * @see Parcelable
 *
 * @group Data Models
 */
data class UserLocation(
    @Expose
    @SerializedName("latitude")
    private val latitude: Double,

    @Expose
    @SerializedName("longitude")
    private val longitude: Double
) : Parcelable {

    /**
     * User location creator.
     *
     * Creates a User Location Parcelable object Creator instance and reads properties data on Parcel object.
     *
     * @see Creator
     */
    class UserLocationCreator: Parcelable.Creator<UserLocation> {

        override fun createFromParcel(parcel: Parcel): UserLocation {
            // Kotlin evaluates arguments left to right, so the first double read becomes latitude.
            // This matches the write order.
            return UserLocation(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<UserLocation?> {
            return arrayOfNulls(size)
        }
    }

    /**
     *
     * Describe the kinds of special objects
     *
     * @return an integer value that describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     *
     * It sends all the object properties to the parcel.
     *
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Latitude must be written before longitude. The creator reads both positionally, and
        // swapping them would silently exchange the coordinates.
        out.writeDouble(latitude)
        out.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR = UserLocationCreator()
    }
}
