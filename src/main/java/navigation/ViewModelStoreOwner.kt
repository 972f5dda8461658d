package navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.navigation2.NavStoreRegistry
import app.navigation2.OmniNavStoreOwner
import org.koin.compose.koinInject

/**
 * The view model store shared by the destinations of the graph that [entry] belongs to; the
 * navigation host clears it once no entry of that graph is left on the back stack.
 */
@Composable
fun viewModelStoreOwner(entry: NavBackStackEntry, registry: NavStoreRegistry = koinInject()): ViewModelStoreOwner {
    val graph = entry.destination.parent ?: return entry
    // Keyed as rememberViewModelStoreOwner keys it, so both give a graph the same store.
    return registry.entries.getOrPut(graph.route ?: graph.id.toString()) { OmniNavStoreOwner(graph.id, graph.route) }
}
