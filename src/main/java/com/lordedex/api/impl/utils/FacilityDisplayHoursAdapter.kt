/*
 * A Gson deserializer that builds FacilityDisplayHours from an object's title and hours array,
 * turning each hours entry into a string map.
 */
package com.lordedex.api.impl.utils

import app.model.FacilityDisplayHours
import app.network.GsonProvider
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object FacilityDisplayHoursAdapter : JsonDeserializer<FacilityDisplayHours?> {
  override fun deserialize(
      json: JsonElement,
      typeOfT: Type,
      context: JsonDeserializationContext
  ): FacilityDisplayHours? {
    val displayHoursJson = json.asJsonObject
    // A missing title key fails here with an exception.
    val title = displayHoursJson.get("title").asString
    val hoursJson = displayHoursJson.get("hours")
    // An hours value that is present but not an array gives an empty list; a missing hours key
    // fails.
    val hours =
        if (hoursJson.isJsonArray) {
          // Each entry is written back to JSON text and parsed again as Map<String, String>; for
          // example, {"day":"Mon"} becomes a map with one entry.
          hoursJson.asJsonArray.map { hourJson: JsonElement ->
            val hourJsonString =
                GsonProvider.gson.toJson(
                    hourJson,
                )

            GsonProvider.gson.fromJson<Map<String, String>>(
                hourJsonString,
                SerializeToStringMapTypeToken().type
            )
          }
        } else {
          emptyList()
        }
    return FacilityDisplayHours(
        title,
        hours
    )
  }
}
