/*
 * Polymorphic serializer that holds only its base class and a caller-supplied descriptor, adding
 * no behavior beyond the library's abstract polymorphic serializer.
 */
package serialization.polymorphic

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

@OptIn(InternalSerializationApi::class)
internal class EmptyPolymorphicSerializer<T : Any>(
  override val baseClass: KClass<T>,
  override val descriptor: SerialDescriptor
) : AbstractPolymorphicSerializer<T>()
