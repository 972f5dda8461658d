/*
 * A Gson serializer that writes lists as JSON arrays without null entries; any item that
 * serializes to JsonNull is logged and left out.
 */
package com.lordedex.api.impl.utils

import logging.AppLog
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object RemoveNullSerializer : JsonSerializer<List<*>?> {
  override fun serialize(src: List<*>?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
    val array = JsonArray()
    // A null list or null context gives [] rather than null; for example, [1, null, 2] becomes
    // [1,2].
    src?.filterNotNull()?.forEach { item ->
      context?.serialize(item)?.run {
        if (this !is JsonNull) {
          array.add(this)
        } else {
          AppLog.error("Failed to serialize $item")
        }
      }
    }
    return array
  }
}
