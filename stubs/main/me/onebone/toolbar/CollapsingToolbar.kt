// Stand-in for the collapsing toolbar library me.onebone:toolbar-compose, which no registry serves:
// a small working replacement with the members the app calls. The toolbar sits above the body and
// is as tall as its content when expanded; scrolling the body up first collapses it to the height
// of its pinned content, scrolling down expands it again. progress runs from 0 (collapsed) to 1.
package me.onebone.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

@Stable
class CollapsingToolbarState {
    internal var minHeight by mutableIntStateOf(0)
    internal var maxHeight by mutableIntStateOf(Int.MAX_VALUE)
    internal var height by mutableIntStateOf(Int.MAX_VALUE)

    /** 0 when collapsed, 1 when expanded. */
    val progress: Float
        get() = if (maxHeight <= minHeight) 1f
        else ((height - minHeight).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    /** Collapses (negative [delta]) or expands the toolbar; returns the part of [delta] used. */
    internal fun dispatch(delta: Float): Float {
        val target = (height + delta).coerceIn(minHeight.toFloat(), maxHeight.toFloat())
        val used = target - height
        height = target.toInt()
        return used
    }
}

@Stable
class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarScaffoldState(): CollapsingToolbarScaffoldState =
    remember { CollapsingToolbarScaffoldState(CollapsingToolbarState()) }

interface CollapsingToolbarScope {
    /** Keeps this child in the collapsed toolbar (its height is the collapsed height). */
    fun Modifier.pin(): Modifier
}

interface CollapsingToolbarScaffoldScope {
    fun Modifier.align(alignment: Alignment): Modifier
}

private object PinData : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = PinData
}

private object ToolbarScope : CollapsingToolbarScope {
    override fun Modifier.pin(): Modifier = this.then(PinData)
}

private class ScaffoldScope(private val boxScope: BoxScope) : CollapsingToolbarScaffoldScope {
    override fun Modifier.align(alignment: Alignment): Modifier = with(boxScope) { this@align.align(alignment) }
}

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    enabled: Boolean,
    toolbarModifier: Modifier,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit,
) {
    val toolbarState = state.toolbarState
    val connection = remember(toolbarState) {
        object : NestedScrollConnection {
            // Scrolling up collapses the toolbar before the body scrolls.
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                if (available.y < 0) Offset(0f, toolbarState.dispatch(available.y)) else Offset.Zero

            // Scrolling down expands it with what the body did not use.
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                if (available.y > 0) Offset(0f, toolbarState.dispatch(available.y)) else Offset.Zero
        }
    }
    // [enabled] lets the body's scrolling collapse and expand the toolbar.
    Column(modifier = if (enabled) modifier.nestedScroll(connection) else modifier) {
        Layout(content = { ToolbarScope.toolbar() }, modifier = toolbarModifier) { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints.copy(minHeight = 0)) }
            val pinned = measurables.indices.filter { measurables[it].parentData == PinData }
            toolbarState.maxHeight = placeables.maxOfOrNull { it.height } ?: 0
            toolbarState.minHeight = pinned.maxOfOrNull { placeables[it].height } ?: 0
            if (toolbarState.height !in toolbarState.minHeight..toolbarState.maxHeight) {
                toolbarState.height = toolbarState.maxHeight
            }
            val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
            layout(width, toolbarState.height) {
                placeables.forEach { it.placeRelative(0, 0) }
            }
        }
        Box(modifier = Modifier.weight(1f)) {
            ScaffoldScope(this).body()
        }
    }
}
