package app.network

/** Where the car-sharing vehicle feed lies in Firebase Realtime Database. */
object JsonHelper {
    /** Null: the app's own database, as its Firebase settings name it. */
    val rootDatabaseUrl: String? = null

    /** The list of vehicle ids of one service, by the service's id. */
    const val serviceVehiclesPathFormat = "services/%d/vehicles"
}
