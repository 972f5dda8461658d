/*
 * Exposes the single active-washes feature as a one-element item list.
 */
package app.wash.home

import app.home.HomeScreenFeature
import app.scope.ItemList

/**
 * [ItemList] for the wash product cards.
 */
class ActiveWashesHomeScreenProvider(repository: ActiveWashesHomeScreenFeature) : ItemList {
	/**
	 * The list is built on the first getItems call and reused after that.
	 */
	private val items = lazy { listOf<HomeScreenFeature>(repository) }

	override fun getItems(): List<HomeScreenFeature> = items.value
}
