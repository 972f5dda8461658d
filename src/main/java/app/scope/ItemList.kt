package app.scope

import app.home.HomeItem

/**
 * A single source of HomeItem entries, returned as a list.
 */
interface ItemList {
    fun getItems(): List<HomeItem>
}
