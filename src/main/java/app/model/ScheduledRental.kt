/*
 * ScheduledRental holds one booked rental: Gson fills it from JSON through the Expose and
 * SerializedName mappings, and Android passes it between components as a Parcelable. equals and
 * hashCode both cover all 25 constructor fields, private ones included, so they stay consistent
 * with each other. writeToParcel and Creator.createFromParcel share one fixed field order. Each
 * nullable field that is not a String is preceded by an int flag, 0 for null and 1 for present,
 * and the Creator reads back in exactly that order. Adding, removing or reordering a field means
 * changing both methods together.
 */
package app.model

import addon.data.Addon
import android.os.Parcel
import android.os.Parcelable
import approval.ApprovalStatus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * For the two date fields, Gson reads the "scheduled_" key and also accepts the alternate key, so
 * a payload with only "end_date_time" still fills _endsOnDate. price, startLocation, startStation,
 * serviceId and both dates have non-null types, and the parcel code writes and reads them without
 * a null flag.
 */
data class ScheduledRental(
        @Expose @SerializedName("id") val id: String,
        @Expose @SerializedName("cancellation_fee") val cancellationFee: Money?,
        @Expose @SerializedName("cancelled_date_time") val cancelledDateTime: String?,
        @Expose @SerializedName("customer_display_name") val customerDisplayName: String?,
        @Expose @SerializedName("hold_payment_id") val holdPaymentId: Long?,
        @Expose @SerializedName("late_return_fee_cutoff") val lateReturnFeeCutoff: String?,
        @Expose @SerializedName("status") val status: String?,
        @Expose @SerializedName("vehicle") val vehicle: Vehicle?,
        @Expose @SerializedName("rental_id") val rentalId: Long?,
        @SerializedName(value = "scheduled_end_date_time", alternate = ["end_date_time"]) @Expose private var _endsOnDate: Date,
        @SerializedName(value = "scheduled_start_date_time", alternate = ["start_date_time"]) @Expose val startsOnDate: Date,
        @Expose @SerializedName("vehicle_type") val vehicleType: VehicleType?,
        @Expose @SerializedName("price") val price: Money,
        @Expose @SerializedName("start_location") val startLocation: LocationPlus,
        @Expose @SerializedName("end_location") val endLocation: LocationPlus?,
        @Expose @SerializedName("start_station") private val startStation: Station,
        @Expose @SerializedName("start_station_id") private val startStationIdInternal: String?,
        @Expose @SerializedName("end_station_id") private val endStationIdInternal: String?,
        @Expose @SerializedName("service_id") private val serviceId: Long,
        @Expose @SerializedName("addons") val addons: List<Addon>?,
        @Expose @SerializedName("is_addons_available") val isAddonsAvailable: Boolean?,
        @Expose @SerializedName("end_station") val endStation: Station?,
        @Expose @SerializedName("approval_status") val approvalStatus: ApprovalStatus?,

        @Expose @SerializedName("cost_center_id") private val costCenterId: Long?,
        @Expose @SerializedName("cost_center_free_text") private val costCenterName: String?
) : Parcelable {

    // Checks identity first, then type, then compares every field with ==, so two nulls in the
    // same field count as equal and addons are compared element by element as lists.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScheduledRental) return false
        return this.id == other.id &&
                this.cancellationFee == other.cancellationFee &&
                this.cancelledDateTime == other.cancelledDateTime &&
                this.customerDisplayName == other.customerDisplayName &&
                this.holdPaymentId == other.holdPaymentId &&
                this.lateReturnFeeCutoff == other.lateReturnFeeCutoff &&
                this.status == other.status &&
                this.vehicle == other.vehicle &&
                this.rentalId == other.rentalId &&
                this._endsOnDate == other._endsOnDate &&
                this.startsOnDate == other.startsOnDate &&
                this.vehicleType == other.vehicleType &&
                this.price == other.price &&
                this.startLocation == other.startLocation &&
                this.endLocation == other.endLocation &&
                this.startStation == other.startStation &&
                this.startStationIdInternal == other.startStationIdInternal &&
                this.endStationIdInternal == other.endStationIdInternal &&
                this.serviceId == other.serviceId &&
                this.addons == other.addons &&
                this.isAddonsAvailable == other.isAddonsAvailable &&
                this.endStation == other.endStation &&
                this.approvalStatus == other.approvalStatus &&
                this.costCenterId == other.costCenterId &&
                this.costCenterName == other.costCenterName
    }

    // Uses the usual 31-multiplier fold over the same fields that equals compares, so equal
    // objects always get equal hashes. A null nullable field adds 0 through Kotlin's
    // Any?.hashCode(), so a null cancellationFee leaves result at 31 * id.hashCode(). Int overflow
    // just wraps around.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + cancellationFee.hashCode()
        result = 31 * result + cancelledDateTime.hashCode()
        result = 31 * result + customerDisplayName.hashCode()
        result = 31 * result + holdPaymentId.hashCode()
        result = 31 * result + lateReturnFeeCutoff.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + vehicle.hashCode()
        result = 31 * result + rentalId.hashCode()
        result = 31 * result + _endsOnDate.hashCode()
        result = 31 * result + startsOnDate.hashCode()
        result = 31 * result + vehicleType.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + startLocation.hashCode()
        result = 31 * result + endLocation.hashCode()
        result = 31 * result + startStation.hashCode()
        result = 31 * result + startStationIdInternal.hashCode()
        result = 31 * result + endStationIdInternal.hashCode()
        result = 31 * result + serviceId.hashCode()
        result = 31 * result + addons.hashCode()
        result = 31 * result + isAddonsAvailable.hashCode()
        result = 31 * result + endStation.hashCode()
        result = 31 * result + approvalStatus.hashCode()
        result = 31 * result + costCenterId.hashCode()
        result = 31 * result + costCenterName.hashCode()
        return result
    }

    // Returns 0 because the flattened fields include no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the contract that Creator.createFromParcel reads against, so
    // changing it without changing the Creator gives misaligned reads. For example, holdPaymentId
    // = 42 writes int 1 then long 42, while a null writes only int 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        // The flag must come before the nested object, because the Creator reads the int first to
        // decide whether to call Money.CREATOR at all.
        if (cancellationFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.cancellationFee.writeToParcel(dest, flags)
        }
        // Parcel.writeString accepts null and readString returns it, so String? fields need no
        // separate flag.
        dest.writeString(this.cancelledDateTime)
        dest.writeString(this.customerDisplayName)
        if (holdPaymentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.holdPaymentId)
        }
        dest.writeString(this.lateReturnFeeCutoff)
        dest.writeString(this.status)
        if (vehicle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.vehicle.writeToParcel(dest, flags)
        }
        if (rentalId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.rentalId)
        }
        // Both dates go in as Serializable, and the Creator casts readSerializable back to Date in
        // the same end-then-start order.
        dest.writeSerializable(_endsOnDate)
        dest.writeSerializable(startsOnDate)
        if (vehicleType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.vehicleType.writeToParcel(dest, flags)
        }
        // price and startLocation are non-null and written with no flag. The Creator reads them
        // unconditionally at this position.
        this.price.writeToParcel(dest, flags)
        this.startLocation.writeToParcel(dest, flags)
        if (endLocation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.endLocation.writeToParcel(dest, flags)
        }
        // startStation is non-null and written with no flag, unlike endStation further down, which
        // has one.
        this.startStation.writeToParcel(dest, flags)
        dest.writeString(this.startStationIdInternal)
        dest.writeString(endStationIdInternal)
        // serviceId is a plain Long, so it is written directly as a long with no flag.
        dest.writeLong(serviceId)
        // A list is written as the flag, then its size, then each addon. Two addons give 1, 2,
        // addon, addon. An empty list gives 1, 0 and comes back as an empty list, not null.
        if (addons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.addons.size)
            for (addon in this.addons) {
                addon.writeToParcel(dest, flags)
            }
        }
        if (isAddonsAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int after the presence flag, so a present false writes 1
            // then 0.
            dest.writeInt(if (this.isAddonsAvailable) 1 else 0)
        }
        if (endStation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.endStation.writeToParcel(dest, flags)
        }
        if (approvalStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.approvalStatus.writeToParcel(dest, flags)
        }
        // costCenterId follows the same flag-then-long pattern as holdPaymentId and rentalId.
        if (costCenterId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(costCenterId)
        }
        // costCenterName is the last value written and must stay the last value read in the
        // Creator.
        dest.writeString(costCenterName)
    }

    // Rebuilds a ScheduledRental by calling the constructor with arguments in parameter order,
    // which matches the order writeToParcel used. The id is asserted non-null with !!.
    class Creator : Parcelable.Creator<ScheduledRental> {
        // Reads the fields in the order writeToParcel wrote them.
        override fun createFromParcel(p: Parcel) = ScheduledRental(
                p.readString()!!,
                if (p.readInt() == 0) null else Money.CREATOR.createFromParcel(p),
                p.readString(),
                p.readString(),
                if (p.readInt() == 0) null else p.readLong(),
                p.readString(),
                p.readString(),
                if (p.readInt() == 0) null else Vehicle.CREATOR.createFromParcel(p),
                if (p.readInt() == 0) null else p.readLong(),
                p.readSerializable() as Date,
                p.readSerializable() as Date,
                if (p.readInt() == 0) null else VehicleType.CREATOR.createFromParcel(p),
                Money.CREATOR.createFromParcel(p),
                LocationPlus.CREATOR.createFromParcel(p),
                if (p.readInt() == 0) null else LocationPlus.CREATOR.createFromParcel(p),
                Station.CREATOR.createFromParcel(p),
                p.readString(),
                p.readString(),
                p.readLong(),
                when (p.readInt() != 0) {
                    // The size read here is the count that writeToParcel wrote just before the
                    // elements. It also sets the ArrayList's starting capacity, and repeat reads
                    // exactly that many addons.
                    true -> {
                        val size = p.readInt()
                        ArrayList<Addon>(size).apply {
                            repeat(size) {
                                add(Addon.CREATOR.createFromParcel(p))
                            }
                        }
                    }
                    // A zero flag consumes nothing more, which matches the single int written for
                    // a null list.
                    false -> null
                },
                when (p.readInt() != 0) {
                    // The first readInt, in the when subject, is the presence flag. The second
                    // readInt is the stored value, where any non-zero value becomes true.
                    true -> p.readInt() != 0
                    false -> null
                },
                when (p.readInt() != 0) {
                    // The nullable endStation is read after the Boolean, matching its write
                    // position after isAddonsAvailable.
                    true -> Station.CREATOR.createFromParcel(p)
                    false -> null
                },
                when (p.readInt() != 0) {
                    // ApprovalStatus is read through its own CREATOR, so it relies on that type's
                    // read order matching its writeToParcel.
                    true -> ApprovalStatus.CREATOR.createFromParcel(p)
                    false -> null
                },
                when (p.readInt() != 0) {
                    // A present costCenterId is read as a long, matching the writeLong after its
                    // flag of 1.
                    true -> p.readLong()
                    false -> null
                },
                p.readString())

        /**
         * Returns an array of nulls of the requested length, as Parcelable.Creator expects for
         * typed arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<ScheduledRental>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ScheduledRental> = Creator()
    }
}
