/*
 * Predicate that holds for a user whose status is not verified.
 */
package account.bankid

import app.user.UserModel

internal object IsNotVerifiedFilter: Function1<UserModel, Boolean> {
    override fun invoke(user: UserModel): Boolean {
        return !user.status.isVerified
    }
}
