package com.lordedex.api.data.model

/**
 * A condition of a vehicle that the user reports during a rental. The condition sync hands these on
 * (app.vehicle.sync.VehicleRepository) and the cache reads them with Gson
 * (VehicleConditionTypeToken); neither reads a field of it.
 */
class VehicleCondition
