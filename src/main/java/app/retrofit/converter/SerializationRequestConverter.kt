/*
 * Turns any value into a request body by encoding it with one fixed serializer and tagging the
 * result with the given content type.
 */
package app.retrofit.converter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import app.source.Converter

/**
 * Converter for request bodies that serializes values with the given [BodySerializer].
 */
class SerializationRequestConverter<T>(
    private val contentType: MediaType,
    type: KSerializer<T>,
    serializer: BodySerializer.JsonBodySerializer,
) : Converter<Any, RequestBody> {
    private val type: SerializationStrategy<T> = type
    private val serializer: BodySerializer = serializer

    override fun convert(value: Any?): RequestBody {
        // The unchecked cast lets the typed serializer accept Any?, so a value of the wrong type
        // fails only when encoding runs.
        @Suppress("UNCHECKED_CAST")
        return serializer.serializeBody(contentType, type as KSerializer<Any?>, value)
    }
}
