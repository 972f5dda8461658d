/*
 * Carries a rental's end time and optional user location, which Gson serializes under snake_case
 * JSON names.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EndRentalRequest(
        @Expose
        @SerializedName(value = "end_datetime")
        private val endDateTime: String,
        @Expose
        @SerializedName(value = "user_location")
        private var userLocation: UserLocation?)
