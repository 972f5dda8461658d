/*
 * A Gson token for Map<String, String>, used by FacilityDisplayHoursAdapter for each hours entry.
 */
package com.lordedex.api.impl.utils

import com.google.gson.reflect.TypeToken

internal class SerializeToStringMapTypeToken : TypeToken<Map<String, String>>()
