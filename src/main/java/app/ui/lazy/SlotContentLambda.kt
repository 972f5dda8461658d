/*
 * The content of the lazy slot layout. It remembers a SlotState and a SubcomposeLayoutState across
 * recompositions and binds prefetching when a PrefetchState is given. It then hands
 * SubcomposeLayout a measure policy built from the slot state and the caller's DensityScope
 * policy. The SlotState reaches the item provider through a ProviderLambda over itemProviderState,
 * so provider updates flow in without recreating the state.
 */
package app.ui.lazy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

class SlotContentLambda(
    val prefetchState: PrefetchState?,
    val modifier: Modifier,
    val measurePolicy: DensityScope.(Constraints) -> MeasureResult,
    val itemProviderState: State<() -> ItemProvider>
) : (SaveableStateHolder, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        saveableStateHolder: SaveableStateHolder,
        composer: Composer,
        ignoredChanged: Int
    ) {
        // Created on first composition only, so a different saveableStateHolder passed in later
        // calls is not picked up.
        composer.startReplaceableGroup(-492369756)
        var rememberedSlotState = composer.rememberedValue()
        if (rememberedSlotState === Composer.Empty) {
            rememberedSlotState = SlotState(saveableStateHolder, ProviderLambda(itemProviderState, 0))
            composer.updateRememberedValue(rememberedSlotState)
        }
        composer.endReplaceableGroup()
        val slotState = rememberedSlotState as SlotState

        // Also created only once, around the slot state remembered just above.
        composer.startReplaceableGroup(-492369756)
        var rememberedLayoutState = composer.rememberedValue()
        if (rememberedLayoutState === Composer.Empty) {
            rememberedLayoutState = SubcomposeLayoutState(CachedFactory(slotState))
            composer.updateRememberedValue(rememberedLayoutState)
        }
        composer.endReplaceableGroup()
        val subcomposeLayoutState = rememberedLayoutState as SubcomposeLayoutState

        // The group around the conditional keeps the later remembered slots at stable positions
        // whether or not prefetchState is null.
        composer.startReplaceableGroup(-1523807258)
        if (prefetchState != null) {
            NavStateHelper.Bind(prefetchState, slotState, subcomposeLayoutState, composer, 576)
        }
        composer.endReplaceableGroup()

        // Rebuilt whenever the slot state or the measure policy changes
        composer.startReplaceableGroup(511388516)
        // Uses or rather than ||, so both changed calls always run and each keeps its stored value
        // current.
        val invalid = composer.changed(slotState) or composer.changed(measurePolicy)
        var rememberedMeasure = composer.rememberedValue()
        if (invalid || rememberedMeasure === Composer.Empty) {
            rememberedMeasure = MeasurePolicyLambda(slotState, measurePolicy)
            composer.updateRememberedValue(rememberedMeasure)
        }
        composer.endReplaceableGroup()
        // A new MeasurePolicyLambda replaces the old one only when a key changed, so
        // SubcomposeLayout receives the same instance otherwise.
        val content = rememberedMeasure as SubcomposeMeasureScope.(Constraints) -> MeasureResult

        SubcomposeLayout(
            subcomposeLayoutState,
            modifier,
            content,
            composer,
            8
        )
    }
}
