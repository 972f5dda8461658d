package app.stations.controls

/** Content type used for every item: none. */
object NullItemMapper : (Any?) -> Any? {
    /**
     * Returning null for every item gives all rows one shared content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
