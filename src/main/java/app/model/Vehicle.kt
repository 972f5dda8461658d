package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A car-sharing vehicle as the vehicle feed holds it: its id, where it stands and the services
 * that offer it.
 */
data class Vehicle(
    @Expose
    @SerializedName("id")
    val id: Long,

    @Expose
    @SerializedName("position")
    val position: Position?,

    @Expose
    @SerializedName("services")
    val services: List<ServiceType>?
) {
    /** A field the feed has not sent yet stays null. */
    data class Position(
        @Expose
        @SerializedName("latitude")
        val latitude: Double?,

        @Expose
        @SerializedName("longitude")
        val longitude: Double?,

        @Expose
        @SerializedName("heading")
        val heading: Double?
    )
}
