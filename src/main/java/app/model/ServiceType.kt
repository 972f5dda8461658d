package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A car-sharing service that offers vehicles, known by its id. */
data class ServiceType(
    @Expose
    @SerializedName("id")
    val id: Long
)
