/*
 * Captures Map<Long, Any>; Gson converts each JSON key to Long.
 */
package com.lordedex.api.impl.networking.repository

import com.google.gson.reflect.TypeToken

internal class VehicleMarkerTypesTypeToken : TypeToken<Map<Long, Any>>()
