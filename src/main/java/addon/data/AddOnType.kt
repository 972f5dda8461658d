/*
 * Pairs a numeric id with a non-null name, parsed by Gson and passed through a Parcel as an int
 * followed by a string.
 */
package addon.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddOnType(
    @SerializedName("id")
    @Expose
    private val id: Int,
    @SerializedName("name")
    @Expose
    private val name: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddOnType) return false
        if (this.id != other.id) return false
        if (this.name != other.name) return false
        return true
    }

    /**
     * The hash starts from the id itself, so id 3 gives 3 * 31 + name.hashCode().
     */
    override fun hashCode(): Int {
        var result = this.id
        result = result * 31 + this.name.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddOnType(id=${this.id}, name=${this.name})"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeString(this.name)
    }

    class AddOnTypeCreator : Parcelable.Creator<AddOnType> {
        override fun createFromParcel(parcel: Parcel): AddOnType? {
            // Reads in the same order that writeToParcel writes. The non-null assertion throws if
            // the parcel holds a null string where the name should be.
            return AddOnType(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AddOnType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddOnType> = AddOnTypeCreator()
    }
}
