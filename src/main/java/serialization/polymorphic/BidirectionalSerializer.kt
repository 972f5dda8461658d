/*
 * Combines encoding and decoding contracts for one type into a single serializer.
 */
package serialization.polymorphic

public interface BidirectionalSerializer<T> : EncoderDescriptorSource<T>, DeserializationSource<T>
