/*
 * Treats each id-list update as one more pending service update, then asks every registered
 * callback to re-check its load state.
 */
package app.vehicle

import app.vehicle.AbstractVehicleObservable.Update
import app.vehicle.VehicleObservers.VehicleIdList

internal class VehicleIdListener(private val vehicleId: Long) : (Update<VehicleIdList>) -> Unit {

    override fun invoke(vehicleIdListUpdate: Update<VehicleIdList>) {
        VehicleObservers.pendingIdUpdates++
        VehicleObservers.notifyCallbacks()
    }
}
