package app.navigation2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A view model store owner for [nav graphs][NavGraph] of our navigation.
 */
class OmniNavStoreOwner(val navGraphId: Int, val route: String?) : ViewModelStoreOwner {
    /**
     * Each owner has its own store, and nothing here calls clear() on it.
     */
    override val viewModelStore = ViewModelStore()

    override fun toString() = "OmniNavStoreOwner(navGraphId=$navGraphId, route=$route)"
}
