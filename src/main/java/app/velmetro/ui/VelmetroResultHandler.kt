package app.velmetro.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Latch
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.expand
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.velmetro.viewmodel.VelmetroViewModel
import app.payments.model.CardModel
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

/**
 * Acts as a one-argument callback whose meaning depends on kind, and casts the untyped
 * onConfirmClick and sheetVisible as each branch needs. Kind 0 applies a biometric grant to a
 * toggle state. Kind 1 adds dismiss, expand or collapse semantics actions for a modal bottom
 * sheet. Kind 2 removes a continuation from a latch's awaiters. Any other kind completes a
 * CallbackToFutureAdapter completer from a Deferred.
 */
class VelmetroResultHandler(
    private val kind: Int,
    private val onConfirmClick: Any,
    private val sheetVisible: Any,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val grantResult = value as Boolean
                (sheetVisible as MutableState<Boolean>).value = grantResult

                // Example: false turns the toggle off and then passes a selected fleet card to
                // confirmPayment with false; with a non-fleet selection, only the toggle changes.
                if (!grantResult) {
                    val savedCard = (onConfirmClick as VelmetroViewModel).getSelectedPaymentMethod() as? CardModel.FleetCardEntry
                    if (savedCard != null) {
                        onConfirmClick.confirmPayment(savedCard, false)
                    }
                }
            }
            1 -> {
                val semantics = value as SemanticsPropertyReceiver
                val sheetState = onConfirmClick as ModalBottomSheetState
                // A hidden sheet gets no semantics actions at all.
                if (sheetState.anchoredDraggableState.currentValue != ModalBottomSheetValue.Hidden) {
                    val scope = sheetVisible as CoroutineScope
                    // Each action launches the sheet animation in the given scope and returns true
                    // at once, before the animation ends.
                    semantics.dismiss {
                        scope.launch { sheetState.hide() }
                        true
                    }
                    val draggableState = sheetState.anchoredDraggableState
                    if (draggableState.currentValue == ModalBottomSheetValue.HalfExpanded) {
                        semantics.expand(label = null) {
                            scope.launch { sheetState.expand() }
                            true
                        }
                    } else if (draggableState.anchors.hasAnchorFor(ModalBottomSheetValue.HalfExpanded)) {
                        semantics.collapse(label = null) {
                            scope.launch { sheetState.halfExpand() }
                            true
                        }
                    }
                }
            }
            2 -> {
                val latch = onConfirmClick as Latch
                val continuation = sheetVisible as CancellableContinuation<Unit>
                // Removal holds latch.lock so it does not interleave with other code synchronizing
                // on the same lock.
                synchronized(latch.lock) {
                    latch.awaiters.remove(continuation)
                }
            }
            else -> {
                val throwable = value as Throwable?
                val completer = onConfirmClick as CallbackToFutureAdapter.Completer<Any?>

                if (throwable != null) {
                    // Cancellation maps to a cancelled future rather than a failed one.
                    if (throwable is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(throwable)
                    }
                } else {
                    // A null throwable means success; getCompleted returns the Deferred's result
                    // and throws if it has not completed yet.
                    completer.set((sheetVisible as Deferred<Any?>).getCompleted())
                }
            }
        }
    }
}
