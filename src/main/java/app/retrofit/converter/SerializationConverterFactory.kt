/*
 * Plugs kotlinx.serialization into the converter-factory mechanism. For each requested Java type
 * it looks up a serializer in the format's serializers module and pairs it with the JSON body
 * serializer. Request converters also get the content type to tag outgoing bodies, and response
 * converters decode with the same lookup.
 */
package app.retrofit.converter

import app.retrofit.response.SerializationResponseConverter
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import app.source.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * A SerializationConverterFactory that handles conversion using the kotlinx.serialization library.
 */
class SerializationConverterFactory(
    private val contentType: MediaType,
    serializer: BodySerializer.JsonBodySerializer,
) : Converter.Factory() {
    private val serializer: BodySerializer = serializer

    override fun requestBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody> {
        // serializer(type) throws when the module has no serializer for the type, so an
        // unsupported type fails when the converter is created, not on each call.
        val loader = serializer.serialFormat.serializersModule.serializer(type)
        // The cast cannot fail, because the constructor only accepts a JsonBodySerializer.
        return SerializationRequestConverter(contentType, loader, serializer as BodySerializer.JsonBodySerializer)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        val loader = serializer.serialFormat.serializersModule.serializer(type)
        return SerializationResponseConverter(
            loader,
            serializer as BodySerializer.JsonBodySerializer,
        )
    }
}
