/*
 * Describes a location with an optional id, address texts, coordinates and service ids, which Gson
 * maps from snake_case names and which travel between Android components as a Parcelable.
 * writeToParcel and LocationPlusCreator.createFromParcel handle the fields in the same order, so
 * adding or moving a field means changing both. The nullable id and the services list each start
 * with a 0/1 presence flag. Nullable strings rely on Parcel's own null handling for writeString
 * and readString.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LocationPlus(
    @Expose
    private val id: Long?,
    @Expose
    @SerializedName(value = "display_address")
    private val displayAddress: String?,
    @Expose
    @SerializedName(value = "display_name")
    private val displayName: String?,
    @Expose
    @SerializedName(value = "extra_directions")
    private val extraDirections: String?,
    @Expose
    @SerializedName(value = "formatted_address")
    private val formattedAddress: String?,
    @Expose
    @SerializedName(value = "lat")
    private val latitude: Double,
    @Expose
    @SerializedName(value = "lng")
    private val longitude: Double,
    @Expose
    @SerializedName(value = "short_display_address")
    private val shortDisplayAddress: String?,
    @Expose
    @SerializedName(value = "services")
    private val services: List<Long>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes a 0 flag for a missing id, or 1 followed by the value, because a Long has no null
        // form in the parcel.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeString(displayAddress)
        out.writeString(displayName)
        out.writeString(extraDirections)
        out.writeString(formattedAddress)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(shortDisplayAddress)
        // Services use the same flag, then the count and each id. For example, [4, 9] writes 1, 2,
        // 4, 9, while null writes only 0.
        if (services == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(services.size)
            for (service in services) {
                out.writeLong(service)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationPlus> = LocationPlusCreator()
    }

    class LocationPlusCreator : Parcelable.Creator<LocationPlus> {
        override fun createFromParcel(source: Parcel): LocationPlus {
            var services: ArrayList<Long>?
            val id: Long? = if (source.readInt() == 0) {
                null
            } else {
                source.readLong()
            }
            val displayAddress = source.readString()
            val displayName = source.readString()
            val extraDirections = source.readString()
            val formattedAddress = source.readString()
            val latitude = source.readDouble()
            val longitude = source.readDouble()
            val shortDisplayAddress = source.readString()
            // Reads the presence flag first. On 1, the next int is the element count, which sizes
            // the list before its ids are read.
            services = if (source.readInt() == 0) {
                null
            } else {
                val count = source.readInt()
                services = ArrayList<Long>(count)
                repeat(count) {
                    services.add(source.readLong())
                }
                services
            }
            return LocationPlus(
                    id = id,
                    displayAddress = displayAddress,
                    displayName = displayName,
                    extraDirections = extraDirections,
                    formattedAddress = formattedAddress,
                    latitude = latitude,
                    longitude = longitude,
                    shortDisplayAddress = shortDisplayAddress,
                    services = services)
        }

        override fun newArray(size: Int): Array<LocationPlus?> {
            return arrayOfNulls(size)
        }
    }
}
