/*
 * Rebuilds a Vehicle from the snapshot's raw value through a Gson JSON round trip. The work is
 * posted to the logger's handler, so the completion callback runs there rather than inside the
 * listener call.
 */
package app.vehicle

import app.collections.Logger
import app.model.Vehicle
import app.network.GsonUtil
import com.google.firebase.database.DataSnapshot

internal object DelayedCompleter : (DataSnapshot, (Vehicle) -> Unit) -> Unit {
    override operator fun invoke(dataSnapshot: DataSnapshot, complete: (Vehicle) -> Unit) {
        val logger: Logger = VehicleObservers.logger
        // Deserialize on the background handler
        logger.handler.postDelayed({
            complete(GsonUtil.GSON.fromJson(GsonUtil.GSON.toJson(dataSnapshot.value), Vehicle::class.java))
        }, 0L)
    }
}
