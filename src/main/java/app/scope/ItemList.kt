package app.scope

import app.home.HomeScreenFeature

/**
 * A single source of home screen features, returned as a list.
 */
interface ItemList {
    fun getItems(): List<HomeScreenFeature>
}
