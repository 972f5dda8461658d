/*
 * Wraps a kotlinx.serialization string format so converters can turn HTTP response bodies into
 * objects and values into request bodies. The sealed base fixes these two operations and exposes
 * the format. The JSON variant does both through the Json instance it is given.
 */
package app.retrofit.converter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.io.IOException

sealed class BodySerializer {

    abstract val serialFormat: StringFormat

    @Throws(IOException::class)
    abstract fun parseBody(
        b: KSerializer<Any>,
        body: ResponseBody,
    ): Any?

    abstract fun serializeBody(
        contentType: MediaType,
        b: KSerializer<Any?>,
        value: Any?,
    ): RequestBody

    class JsonBodySerializer(json: Json) : BodySerializer() {
        private val json: StringFormat = json

        @Throws(IOException::class)
        override fun parseBody(b: KSerializer<Any>, body: ResponseBody): Any? {
            // Reads the whole body into memory as a string before decoding; malformed input makes
            // decodeFromString throw a SerializationException.
            return json.decodeFromString(b, body.string())
        }

        override fun serializeBody(
            contentType: MediaType,
            b: KSerializer<Any?>,
            value: Any?,
        ): RequestBody {
            return json.encodeToString(b, value).toRequestBody(contentType)
        }

        override val serialFormat: StringFormat get() = json
    }
}
