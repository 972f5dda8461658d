/*
 * A composable that hosts the lazy slot layout. It checks whether its arguments changed and skips
 * when none did. Otherwise it passes a SlotContentLambda holding the latest item provider to
 * PhoneLogInSignUpScreen. On exit it registers a PlaceholderLambda, so a recomposition calls
 * Placeholder again with the same arguments.
 */
package app.ui.lazy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import phoneauth.PhoneLogInSignUpScreen
import kotlin.reflect.KProperty0

fun Placeholder(
    itemProvider: KProperty0<ItemProvider>,
    modifier: Modifier,
    prefetchState: PrefetchState?,
    measurePolicy: DensityScope.(Constraints) -> MeasureResult,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(2002163445)
    // Record for every argument whether it changed, unless the caller already knows
    var dirty = changed
    // Each argument has its own three-bit group in changed; an argument is compared here only when
    // the caller left its group at zero.
    if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.changedInstance(itemProvider)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.changed(prefetchState)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(measurePolicy)) 2048 else 1024)
    }
    // Skips the whole body when the masked flags equal 1170 and the composer is skipping.
    if ((dirty and 0x16db) == 1170 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // Holding the provider in state lets the remembered slot state read the newest provider
        // without being rebuilt.
        val currentItemProvider = rememberUpdatedState(itemProvider, restartComposer)
        PhoneLogInSignUpScreen(
            composableLambda(
                restartComposer,
                -1488997347,
                SlotContentLambda(prefetchState, modifier, measurePolicy, currentItemProvider)
            ),
            restartComposer,
            6
        )
    }
    restartComposer.endRestartGroup()?.updateScope(
        PlaceholderLambda(itemProvider, modifier, prefetchState, measurePolicy, changed, 0)
    )
}
