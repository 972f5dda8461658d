package com.lordedex.api.impl.events.firebase

import com.google.gson.reflect.TypeToken

/**
 * Type token for a list of vehicle ids.
 */
internal class VehicleIdListTypeToken : TypeToken<List<Long>>()
