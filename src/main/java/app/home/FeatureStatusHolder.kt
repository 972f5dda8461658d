/*
 * Holds the home screen's features in a snapshot list and derives one overall loading status from
 * their individual states. The status is recomputed whenever the list or any feature's state
 * changes. Each time it computes LOADED it sets the loaded flag to true, and nothing here sets it
 * back to false.
 */
package app.home

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.Comparator

class FeatureStatusHolder {
    @JvmField
    val lock = Any()

    /**
     * Orders features by ascending priority, so a feature with priority 1 sorts before one with
     * priority 3.
     */
    @JvmField
    val featureComparator: Comparator<HomeScreenFeature> = Comparator.comparing(SortKeySelector)

    @JvmField
    val featureList = SnapshotStateList<HomeScreenFeature>()

    val features: List<HomeScreenFeature> = featureList

    val loaded = mutableStateOf(false)

    // LOADED as soon as no feature is still loading; also marks the holder as loaded.
    val status =
        derivedStateOf {
            val moduleStatuses =
                featureList.map { feature -> feature.state.value }.distinct()
            if (!moduleStatuses.contains(HomeScreenFeatureState.LOADING)) {
                loaded.value = true
                HomeScreenFeatureState.LOADED
            } else {
                HomeScreenFeatureState.LOADING
            }
        }

    object SortKeySelector : (HomeScreenFeature) -> Int {
        override operator fun invoke(f: HomeScreenFeature) = f.priority
    }
}
