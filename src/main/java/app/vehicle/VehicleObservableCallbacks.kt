/*
 * Bundles one subscriber's callbacks and its load threshold for VehicleObservers.
 */
package app.vehicle

import app.model.ServiceType
import app.model.Vehicle

/**
 * The vehicleLoadThreshold is a fraction. It is multiplied by the number of service ids and
 * rounded.
 */
internal data class VehicleObservableCallbacks(
    val serviceType: ServiceType,
    val `catch`: (Throwable) -> Unit,
    val vehiclesUpdatedCallback: (Boolean) -> Unit,
    val vehicleUpdatedCallback: (Vehicle) -> Unit,
    val availableCallback: (Vehicle) -> Unit,
    val unavailableCallback: () -> Unit,
    val positionChangedCallback: (Vehicle) -> Unit,
    val vehicleLoadThreshold: Double
)
