package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Vehicle marker URL.
 *
 * It's used as a model for vehicle's marker URL and base URL.
 *
 * @property name the name of vehicle for which the marker URL
 * @property markerUrl marker URL
 * @property baseUrl base URL
 *
 * @see Parcelable
 *
 * @group Data Models
 */
data class VehicleMarkerUrl(
    @Expose
    @SerializedName("name")
    private val name: String?,

    @Expose
    @SerializedName("marker_url")
    private val markerUrl: String?,

    @Expose
    @SerializedName("base_url")
    private val baseUrl: String?
) : Parcelable {

    /**
     * Vehicle marker URL Creator.
     *
     * Creates a Vehicle marker url Parcelable object Creator instance and reads properties data on Parcel object.
     *
     * @see Creator
     */
    class VehicleMarkerUrlCreator : Parcelable.Creator<VehicleMarkerUrl> {

        /**
         * All three values are nullable. writeString records null, so any read may return null.
         */
        override fun createFromParcel(parcel: Parcel): VehicleMarkerUrl {
            // This is named identifier here but passed positionally as name.
            val identifier: String? = parcel.readString()
            val markerUrl: String? = parcel.readString()
            val baseUrl: String? = parcel.readString()

            return VehicleMarkerUrl(identifier, markerUrl, baseUrl)
        }

        override fun newArray(size: Int): Array<VehicleMarkerUrl?> {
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
        // All three fields are strings, so reordering these writes would not fail. It would
        // silently swap values on the read side, which expects name, markerUrl, then baseUrl.
        out.writeString(name)
        out.writeString(markerUrl)
        out.writeString(baseUrl)
    }

    companion object {
        @JvmField
        val CREATOR = VehicleMarkerUrlCreator()
    }
}
