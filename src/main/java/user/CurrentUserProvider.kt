package user

import app.account.repository.CurrentUserFlow

/** The current user's flow under the name that the delete-account sheet's holder takes. */
typealias CurrentUserProvider = CurrentUserFlow
