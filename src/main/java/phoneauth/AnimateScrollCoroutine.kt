package phoneauth

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the ScrollState to the stored offset if the keyboard is visible.
 * @param scrollState ScrollState to scroll
 * @param offset The target offset to scroll to
 */
internal class AnimateScrollCoroutine(
    private val isImeVisible: Boolean,
    private val scrollState: ScrollState,
    private val offset: MutableState<Float>,
) {
    /**
     * The scope argument is unused. The scroll suspends inside the LaunchedEffect coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        if (isImeVisible) {
            // The pixel offset is rounded to an int, so 812.6 becomes 813. When the keyboard is
            // hidden, nothing scrolls.
            scrollState.animateScrollTo(offset.value.roundToInt())
        }
    }
}
