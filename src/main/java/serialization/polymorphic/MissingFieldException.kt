/*
 * Serialization failure that records which field names were missing from the input.
 */
package serialization.polymorphic

public class MissingFieldException : SerializationException {

    public lateinit var missingFields: List<String>

    public constructor(missingFields: List<String>, message: String) : super(message) {
        this.missingFields = missingFields
    }

    /**
     * Wrapping another missing-field error keeps its list of field names while adding a new
     * message.
     */
    public constructor(message: String, cause: MissingFieldException) : super(message, cause) {
        this.missingFields = cause.missingFields
    }
}
