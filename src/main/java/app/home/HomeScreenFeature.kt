package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.scope.ScopedCoroutineWrapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** Whether a home screen feature is loading, shown, or hidden after a failure. */
enum class HomeScreenFeatureState { LOADING, LOADED, FAILED }

/**
 * A card of the home screen below the service tiles, shown in [priority] order, that loads its own
 * content in [scope].
 */
abstract class HomeScreenFeature(val scope: ScopedCoroutineWrapper, val priority: Int) {
    val state = mutableStateOf(HomeScreenFeatureState.LOADING)

    @Composable
    abstract fun Content(modifier: Modifier)

    abstract suspend fun doReload()

    /** What a feature does besides being hidden when its reload fails. */
    open fun onError(e: Throwable) {}

    open fun shouldLoad(reason: Reason): Boolean = true

    fun reload(reason: Reason) {
        if (!shouldLoad(reason)) return
        scope.launch {
            try {
                doReload()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // A failed reload hides the feature.
                state.value = HomeScreenFeatureState.FAILED
                onError(e)
            }
        }
    }

    /** Why a feature reloads: the home screen opened, or its data changed. */
    enum class Reason { REFRESH, TRIGGER }
}
