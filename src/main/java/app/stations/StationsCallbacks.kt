/*
 * Packs several unrelated callbacks into one function, picking the branch by functionId and
 * casting receiver and argument to the types that branch expects.
 */
package app.stations

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.CancellationTokenSource
import kotlin.jvm.internal.Ref

/** Runs one of several callbacks, selected by [functionId], against [receiver]. */
private class StationsCallbacks(
    private val receiver: Any,
    private val functionId: Int,
) : (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? = when (functionId) {
        // Hands the list to the repository as its new nearby stations, scoped to the view model.
        0 -> (receiver as StationsViewModel).run {
            stationRepository.updateNearby(
                coroutineScope = viewModelScope,
                newStations = argument as List<Station>,
                filter = FilterStationsBlock
            )
        }
        1 -> (receiver as Ref.BooleanRef).run {
            // A non-empty string clears the flag, and an empty one leaves it unchanged.
            if ((argument as J.t_2).f.a.a.a.length > 0) {
                element = false
            }
        }
        2 -> (receiver as CancellationTokenSource).run {
            cancel()
        }
        3 -> {
            var result = TraverseDescendantsAction.ContinueTraversal
            val node = argument as o0.q_2
            // Stores each node with q set, so after traversal the ref holds the last one, and p
            // additionally skips that node's descendants.
            if (node.q) {
                (receiver as Ref.ObjectRef<o0.q_2>).element = node
                if (node.p) {
                    result = TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                }
            }
            result
        }
        4 -> {
            val typeItem = argument as Ea.f0_2
            when {
                typeItem.c() -> "*"
                else -> {
                    val type = (receiver as pa.d_2).s(typeItem.type)
                    // Returns the bare type when a() is 1, and otherwise prefixes it with the text
                    // Ea.q0_2.f gives for a().
                    if (typeItem.a() == 1) type
                    else "${Ea.q0_2.f(typeItem.a())} $type"
                }
            }
        }
        else -> ObserverDisposable(receiver as LifecycleHolder)
    }
}
