/*
 * Holds a title and a list of string-to-string hour maps, which Gson reads from JSON and which
 * travel between Android components as a Parcelable. writeToParcel and the creator must share one
 * layout: the title, the list count, then each map's entry count followed by its key and value
 * strings.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.LinkedHashMap

data class FacilityDisplayHours(
        @Expose
        @SerializedName(value = "title")
        private val title: String,
        @Expose
        @SerializedName(value = "hours")
        private val hours: List<Map<String, String>>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // Each count comes before its items so the reader knows how many to read back. For
        // example, maps of 3 and 1 entries write 2, 3, six strings, 1, two strings.
        out.writeInt(hours.size)
        for (outerElement in hours) {
            out.writeInt(outerElement.size)
            for ((key, value) in outerElement) {
                out.writeString(key)
                out.writeString(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacilityDisplayHours> = FacilityDisplayHoursCreator()
    }

    class FacilityDisplayHoursCreator : Parcelable.Creator<FacilityDisplayHours> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): FacilityDisplayHours {
            val title = source.readString()
            var size = source.readInt()
            val hours = ArrayList<Map<String, String>>(size)
            repeat(size) {
                // Reuses size for the current map's entry count. repeat read the outer count once
                // already, so the outer loop still runs the original number of times.
                size = source.readInt()
                // Keys and values are taken as read from the parcel, nulls included
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    map[source.readString()] = source.readString()
                }
                hours += map as Map<String, String>
            }
            return FacilityDisplayHours(
                    title = title!!,
                    hours = hours)
        }

        override fun newArray(size: Int): Array<FacilityDisplayHours?> {
            return arrayOfNulls(size)
        }
    }
}
