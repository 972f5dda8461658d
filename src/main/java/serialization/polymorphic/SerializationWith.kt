/*
 * Runtime-retained annotation naming the serializer class for a class or type; it defaults to the
 * interface itself.
 */
package serialization.polymorphic

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
public annotation class SerializationWith(
        val with: KClass<out BidirectionalSerializer<*>> = BidirectionalSerializer::class
)
