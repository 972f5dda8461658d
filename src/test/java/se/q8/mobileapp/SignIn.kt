package se.q8.mobileapp

import app.account.repository.CurrentUserFlow
import app.account.repository.CurrentUserFlow.CurrentUserEvent
import org.koin.core.context.GlobalContext
import se.q8.backend.BackendRule
import se.q8.backend.json
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/** Signs [user] in: the backend replacement knows its token, and the app's session holds the user. */
fun BackendRule.signIn(user: CurrentUser = CurrentUser(accountId = "a-1001", authToken = "t-1")) {
    backend.state.table("tokens") += json.createObjectNode().put("accessToken", user.authToken).put("accountId", user.accountId)
    GlobalContext.get().get<CurrentUserFlow>().handleEvent(CurrentUserEvent.UpdateEvent(user))
}
