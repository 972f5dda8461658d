/*
 * Captures the VehicleCondition type so Gson can deserialize into it.
 */
package com.lordedex.api.impl.cache.condition

import com.google.gson.reflect.TypeToken
import com.lordedex.api.data.model.VehicleCondition

internal class VehicleConditionTypeToken : TypeToken<VehicleCondition>()
