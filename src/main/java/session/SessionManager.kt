package session

import app.account.repository.AccountRepository
import app.account.repository.CurrentUserFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.AppLog

/** The app-lifetime work of the session, on [scope]; the account is reached only when needed. */
class SessionManager(
    val currentUserFlow: CurrentUserFlow,
    private val account: Lazy<AccountRepository>,
) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val accountRepository: AccountRepository get() = account.value
}

/** At start-up, a restored session is brought up to date with the profile on the server. */
suspend fun SessionStartJob(sessions: SessionManager) {
    if (sessions.currentUserFlow.currentUser() == null) return
    try {
        sessions.accountRepository.syncUserProfile()
    } catch (e: Exception) {
        AppLog.e(e, "Failed to sync the user profile at start-up!")
    }
}
