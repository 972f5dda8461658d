/*
 * Serves three unrelated one-argument callbacks through one function-reference class, chosen by
 * kind, and the receiver's type must match the kind or the cast throws. Kind 0 runs a
 * UseCase<Unit, *> as a suspend call, kind 1 forwards text to a PatternTextState, and any other
 * kind stores text in an EditNameViewModel.
 */
package account.bankid

import account.ui.EditNameViewModel
import app.usecase.UseCase
import app.wash.PatternTextState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DelegatingFunctionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
): FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The last branch applies trimStart, which drops only leading whitespace, so "  Ann " is
        // stored as "Ann ".
        when (kind) {
            0 -> {
                // Suspend reference: p1 is the caller's continuation
                val useCase = receiver as UseCase<Unit, *>
                // startCoroutineUninterceptedOrReturn runs execute on the calling thread and
                // returns either its result or COROUTINE_SUSPENDED, resuming p1 later; p1 must
                // therefore be the caller's Continuation.
                @Suppress("UNCHECKED_CAST")
                return (suspend { useCase.execute(Unit) })
                    .startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            1 -> {
                (receiver as PatternTextState).onTextChanged(p1 as String)
                return Unit
            }
            else -> {
                (receiver as EditNameViewModel).nameState.value =
                    (p1 as String).trimStart()
                return Unit
            }
        }
    }
}
