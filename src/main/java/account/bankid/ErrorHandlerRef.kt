/*
 * Bound function reference that forwards every Throwable it receives to the AccountViewModel
 * receiver's onCollectUserError.
 */
package account.bankid

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ErrorHandlerRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
): FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        (receiver as AccountViewModel).onCollectUserError(p1)
    }
}
