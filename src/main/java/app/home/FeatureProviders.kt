package app.home

import app.scope.ItemList
import app.scope.ProviderList

/** The sources of the home screen's features: every ItemList that the app defines. */
class FeatureProviders(private val providers: List<ItemList>) : ProviderList {
    override fun getProviders(): List<ItemList> = providers
}
