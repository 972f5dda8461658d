/*
 * Caches one value per definition: get locks on this object, fills instance through getOrCreate on
 * the first call, and then keeps returning the stored value.
 */
package app.di4

import lc.a_2

internal class SingleInstance<T>(options: a_2) : InstanceDefinition<T>(options) {

	var instance: T? = null

	/**
	 * Never stores its result; only get assigns instance.
	 */
	override fun getOrCreate(context: InstanceContext): T {

		return if (instance == null) {

			super.getOrCreate(context)

		} else {

			instance ?: throw IllegalStateException("Single instance created couldn't return value")

		}

	}

	override fun get(context: InstanceContext): T {

		synchronized(this) {

			if (instance == null) { instance = getOrCreate(context) }

		}

		return instance ?: throw IllegalStateException("Single instance created couldn't return value")

	}

}
