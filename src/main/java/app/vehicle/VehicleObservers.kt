/*
 * Holds the shared state for observing vehicles: watched services, one id-list subscription per
 * service, per-vehicle subscriptions, a vehicle cache and the registered callbacks. addServices
 * queues subscriptions for unseen services. Id-list and vehicle updates increase counters and call
 * notifyCallbacks, which tells each callback whether loading looks complete. reset tears
 * everything down, but only when no callbacks remain.
 */
package app.vehicle

import app.collections.Logger
import logging.AppLog
import app.model.Vehicle
import app.network.JsonHelper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.roundToInt

internal object VehicleObservers {
    var services = ArrayList<Long>()
        private set

    var pendingIdUpdates: Int = 0

    val logger: Logger = Logger("VehicleDeserializer")

    var expectedServiceCount: Int = 0

    var retryCount: Int = 0

    val vehicleMap: LinkedHashMap<Any?, Vehicle> = LinkedHashMap()

    var disposing: Boolean = false

    val callbacks = ArrayList<VehicleObservableCallbacks>()

    val observerQueue: ConcurrentLinkedQueue<VehicleSubscription<VehicleIdList>> = ConcurrentLinkedQueue<VehicleSubscription<VehicleIdList>>()

    class VehicleIdList(val vehicleIds: List<Long>)

    val vehicleObservers: ConcurrentHashMap<Long, VehicleSubscription<Vehicle>> = ConcurrentHashMap()

    var initialized: Boolean = true

    val serviceIds: MutableSet<Long> = LinkedHashSet<Long>()

    @JvmStatic
    fun addServices(serviceIds: ArrayList<Long>) {
        // Keeps only ids that are not yet watched. For example, services [1,2] with input [2,3]
        // gives [3].
        val difference: Set<Long> = serviceIds.subtract(services)
        AppLog.debug("Existing services: ${services.size} New services to add = ${difference.size}")
        if (!difference.isEmpty()) {
            // This uses the size of the whole input, not the difference, so the example above sets
            // it to 2.
            expectedServiceCount = serviceIds.size
            initialized = true
            for (serviceId in difference) {
                if (!disposing) {
                    services.add(serviceId)
                    // Building a VehicleSubscription registers its Firebase listener immediately,
                    // in its init block.
                    observerQueue
                        .add(VehicleSubscription(JsonHelper.rootDatabaseUrl, String.format(JsonHelper.serviceVehiclesPathFormat, serviceId), VehicleIdList::class.java, VehicleIdListener(serviceId), VehicleIdListParser))
                } else {
                    AppLog.debug("Is disposing, not attaching observers")
                }
            }
        }
    }

    @JvmStatic
    fun hasAllFields(vehicle: Vehicle): Boolean {
        val position = vehicle.position
        return position != null && position.latitude != null && position.longitude != null && position.heading != null
    }

    @JvmStatic
    fun containsService(vehicle: Vehicle): Boolean {
        // True if at least one of the vehicle's services is among the watched ids. It is false
        // when the vehicle has no services.
        return vehicle.services?.find { service -> services.contains(service.id) } != null
    }

    fun notifyCallbacks() {
        for (listener in callbacks) {
            // For example, a threshold of 0.5 with 3 service ids gives 1.5, which rounds to 2. The
            // flag is then true only when retryCount is at least 2 and pendingIdUpdates has
            // reached expectedServiceCount.
            val notificationThreshold = (listener.vehicleLoadThreshold * serviceIds.size).roundToInt()
            listener.vehiclesUpdatedCallback(retryCount >= notificationThreshold && pendingIdUpdates >= expectedServiceCount)
        }
    }

    fun reset() {
        // The disposing flag stays true while listeners are removed, so parsers and handlers
        // ignore snapshots that arrive during teardown.
        if (callbacks.isEmpty() && !disposing) {
            AppLog.debug("Disposing vehicle observers")
            disposing = true
            for (callback in callbacks) {
                callback.unavailableCallback()
            }
            for (idListObserver in observerQueue) {
                idListObserver.dispose()
            }
            for (entry in vehicleObservers.entries) {
                entry.value.dispose()
            }
            services = ArrayList()
            disposing = false
            // Counters and collections are cleared only after every listener has been detached.
            vehicleMap.clear()
            observerQueue.clear()
            vehicleObservers.clear()
            serviceIds.clear()
            initialized = true
            retryCount = 0
            expectedServiceCount = 0
            pendingIdUpdates = 0
            callbacks.clear()
        }
    }
}
