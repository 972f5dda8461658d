/*
 * Handles each vehicle update. When not disposing and initialized, it counts the update toward
 * load progress. If the key matches a cached vehicle, it drops that vehicle from the cache.
 */
package app.vehicle

import app.model.Vehicle
import app.vehicle.AbstractVehicleObservable.Update

internal object VehicleUpdateHandler : (Update<Vehicle>) -> Unit {
    override fun invoke(vehicleUpdate: Update<Vehicle>) {
        if (!VehicleObservers.disposing) {
            val vehicles: LinkedHashMap<Any?, Vehicle> = VehicleObservers.vehicleMap
            if (VehicleObservers.initialized) {
                VehicleObservers.retryCount++
                VehicleObservers.notifyCallbacks()
            }
            val vehicle: Vehicle? = vehicles[vehicleUpdate.key]
            if (vehicle != null) {
                // The lookup uses the snapshot key, but the removal uses vehicle.id, so the entry
                // is removed only when the two match.
                vehicles.remove(vehicle.id)
                // Per-vehicle callbacks fire only when initialized is false.
                if (!VehicleObservers.initialized) {
                    for (callback in VehicleObservers.callbacks) {
                        callback.vehicleUpdatedCallback(vehicle)
                    }
                }
            }
        }
    }
}
