/*
 * A Gson token for Any, yielding Gson's generic maps, lists or primitives.
 */
package com.lordedex.api.impl.cache.damage

import com.google.gson.reflect.TypeToken

internal class DamageInfoTypeToken : TypeToken<Any>()
