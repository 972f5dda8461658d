package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.navigation2.NavStoreRegistry
import app.navigation2.OmniNavStoreOwner
import org.koin.compose.koinInject

/**
 * The view model store of [entry]'s graph, kept in the [NavStoreRegistry], so that the screens and
 * sheets of one graph share their view models.
 */
@Composable
fun rememberViewModelStoreOwner(entry: NavBackStackEntry): ViewModelStoreOwner {
    val registry: NavStoreRegistry = koinInject()
    val graph = entry.destination.parent
    return remember(registry, graph) {
        val key = graph?.route ?: graph?.id.toString()
        registry.entries.getOrPut(key) { OmniNavStoreOwner(graph?.id ?: 0, graph?.route) }
    }
}
