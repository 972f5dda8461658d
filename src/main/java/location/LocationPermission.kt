package location

/** The location access the user gave: precise, approximate or none. */
enum class LocationPermission {
    PRECISE,
    APPROXIMATE,
    DENIED;

    val granted: Boolean get() = this != DENIED
}
