/*
 * Exposes a single home-screen feature, obtained from the lazy service getter on the first
 * getItems call and reused on every later call.
 */
package closest.station.home

import app.home.HomeScreenFeature
import app.scope.ItemList
import di.LazyServiceGetter

class ClosestStationFeatureProvider constructor(
    private val serviceGetter: LazyServiceGetter
): ItemList {
    private val featuresLazy = lazy {
        listOf<HomeScreenFeature>(
            serviceGetter()
        )
    }

    override fun getItems(): List<HomeScreenFeature> {
        return featuresLazy.value
    }
}
