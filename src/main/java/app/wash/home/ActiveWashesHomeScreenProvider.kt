package app.wash.home

import app.home.HomeScreenFeature
import app.scope.ItemList
import washdata.WashRepository

/**
 * [ItemList] for the wash product cards.
 */
class ActiveWashesHomeScreenProvider(repository: WashRepository) : ItemList {
	/**
	 * Items are created on the first getItems call and the same list is returned afterwards.
	 */
	private val items by lazy { createItems(repository, 1) }

	override fun getItems(): List<HomeScreenFeature> = items
}
