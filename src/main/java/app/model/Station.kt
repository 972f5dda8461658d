package app.model

import P7.GeoJsonGeometry
import V6.a_2
import V6.c_2
import android.os.Parcel
import android.os.Parcelable

/**
 * Station
 *
 * @property id station Id
 * @property name station Name
 * @property codeName station Code name
 * @property location location coordinates object
 * @property geoJsonGeometry data type for GeoJSON geometry
 *
 * @group Data Models
 */
data class Station(
    @a_2
    @c_2("id")
    private val id: String,

    @a_2
    @c_2("name")
    private val name: String,

    @a_2
    @c_2("codename")
    private val codeName: String,

    @a_2
    @c_2("location")
    private val location: LocationPlus,

    @a_2
    @c_2("selected_carsharing_service_for_user")
    private val selectedCarsharingService: Long,

    @a_2
    @c_2("description_url")
    private val descriptionURL: String?,

    @a_2
    @c_2("access_code")
    private val accessCode: String?,

    @a_2
    @c_2("distance")
    private val distance: String?,

    @a_2
    @c_2("available_vehicle_types")
    private val availableVehicleTypes: List<VehicleType>?,

    @a_2
    @c_2("service_id")
    private val serviceId: String?,

    @a_2
    @c_2("geom")
    private val geoJsonGeometry: GeoJsonGeometry?
) : Parcelable {

    /**
     * Station Creator.
     *
     * Creates a Station Parcelable object Creator instance and reads properties data on Parcel object.
     *
     * @constructor Create empty Station creator
     * @see Creator
     */
    class StationCreator : Parcelable.Creator<Station> {

        /**
         * Fields are read in exactly the order writeToParcel writes them. Changing one side
         * without the other makes every later read consume the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): Station {
            // The `!!` throws if a null string is read here. Parcels made by writeToParcel always
            // hold these, because id, name and codeName are non-null.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val codeName = parcel.readString()!!

            // No presence flag precedes location because it is never null. This consumes exactly
            // what location.writeToParcel wrote.
            val location = LocationPlus.CREATOR.createFromParcel(parcel)

            val selectedCarsharingService = parcel.readLong()
            val descriptionURL = parcel.readString()
            val accessCode = parcel.readString()
            val distance = parcel.readString()

            // An int flag comes first. 0 means a null list; anything else is followed by a count
            // and that many entries. Two types are stored as 1, 2, type, type. An empty list is
            // stored as 1, 0 and comes back empty, not null.
            val availableVehicleTypes = if (parcel.readInt() == 0) {
                null
            } else {
                val availableVehicleTypesCount = parcel.readInt()
                val listOfVehicleTypes = mutableListOf<VehicleType>()
                for (i in 0 until availableVehicleTypesCount) {
                    listOfVehicleTypes.add(VehicleType.CREATOR.createFromParcel(parcel))
                }
                listOfVehicleTypes
            }

            val serviceId = parcel.readString()

            // This uses the same flag scheme: 0 restores null, and any other value is followed by
            // the geometry itself.
            val geoJsonGeometry = if (parcel.readInt() == 0) {
                null
            } else {
                GeoJsonGeometry.CREATOR.createFromParcel(parcel)
            }

            return Station(
                id,
                name,
                codeName,
                location,
                selectedCarsharingService,
                descriptionURL,
                accessCode,
                distance,
                availableVehicleTypes,
                serviceId,
                geoJsonGeometry
            )
        }

        override fun newArray(size: Int): Array<Station?> {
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
        out.writeString(id)
        out.writeString(name)
        out.writeString(codeName)

        location.writeToParcel(out, flags)

        out.writeLong(selectedCarsharingService)
        out.writeString(descriptionURL)
        out.writeString(accessCode)
        out.writeString(distance)


        // This must mirror the read side: flag 1, then the count, then each entry. A null list
        // writes only 0.
        availableVehicleTypes?.let {
            out.writeInt(1)

            out.writeInt(it.count())

            for (vehicleType in it) {
                vehicleType.writeToParcel(out, flags)
            }
        } ?: run {
            out.writeInt(0)
        }

        out.writeString(serviceId)

        // apply returns its non-null receiver, so the run branch runs only when geoJsonGeometry is
        // null.
        geoJsonGeometry?.apply {
            out.writeInt(1)
            this.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = StationCreator()
    }

}
