/*
 * Answers every get by calling the inherited getOrCreate, with no caching.
 */
package app.di4

import lc.a_2

class FactoryInstance<T>(options: a_2) : InstanceDefinition<T>(options) {

	override fun get(context: InstanceContext): T = getOrCreate(context)

}
