/*
 * A Gson adapter that converts between an org.json JSONObject and Gson's JsonObject tree in both
 * directions, for any Gson instance that registers it.
 */
package com.lordedex.api.impl.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

object JSONObjectAdapter : JsonSerializer<JSONObject>, JsonDeserializer<JSONObject?> {
  override fun serialize(src: JSONObject?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
    return if (src == null) {
      null
    } else {
      val result = JsonObject()
      val i = src.keys()
      while (i.hasNext()) {
        val key = i.next()
        val value = src.opt(key)
        // Each value is serialized by its runtime class, so nested JSONObjects come back through
        // this adapter; a null result is stored as JsonNull.
        val element = context.serialize(value, value.javaClass) ?: JsonNull.INSTANCE
        result.add(key, element)
      }
      result
    }
  }

  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): JSONObject? {
    if (json == null) return null
    return try {
      // Gson's JSON text is parsed again by org.json, so arrays or primitives fail and are
      // rethrown as JsonParseException.
      JSONObject(json.toString())
    } catch (e: JSONException) {
      e.printStackTrace()
      throw JsonParseException(e)
    }
  }
}
