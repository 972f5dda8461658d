/*
 * Polymorphic serializer keyed by its base class. Its descriptor is built lazily on first access,
 * and toString names the base class.
 */
package serialization.polymorphic

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

@InternalSerializationApi
public class PolymorphicSerializer<T : Any>(
    override val baseClass: KClass<T>
) : AbstractPolymorphicSerializer<T>() {

    private val entries: List<Any> = emptyList()

    /**
     * PUBLICATION mode lets concurrent first readers each run the initializer, but only the first
     * computed descriptor is stored and returned.
     */
    override val descriptor: SerialDescriptor by lazy(
        LazyThreadSafetyMode.PUBLICATION,
        DescriptorInitializer(this)
    )

    override fun toString(): String =
            "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
