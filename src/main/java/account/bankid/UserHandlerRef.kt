/*
 * Bound function reference that passes each UserModel it gets to the AccountViewModel receiver's
 * onCollectUserStatus; any other receiver type makes the cast throw.
 */
package account.bankid

import app.user.UserModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserHandlerRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
): FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<UserModel, Unit> {
    override fun invoke(p1: UserModel) {
        (receiver as AccountViewModel).onCollectUserStatus(p1)
    }
}
