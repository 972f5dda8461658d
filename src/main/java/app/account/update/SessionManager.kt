package app.account.update

import app.account.repository.CurrentUserFlow
import app.usecase.NoArgFlowUseCase
import kotlinx.coroutines.flow.Flow
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/** Observes the signed-in user: the current one first, then each change; null when signed out. */
class SessionManager(private val currentUserFlow: CurrentUserFlow) : NoArgFlowUseCase<CurrentUser?>() {
    override suspend fun createFlow(arg: Unit): Flow<CurrentUser?> = currentUserFlow
}
