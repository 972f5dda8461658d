package navigator

import app.account.repository.AccountRepository
import app.usecase.UseCase
import se.q8.mobileapp.features.account.data.network.MembershipConsentsRequest

/** The membership sign-up that SignUpViewModel runs: the account becomes a member with the consents given. */
class Navigator(private val accountRepository: AccountRepository) : UseCase<MembershipConsentsRequest, Unit>() {
    override suspend fun doExecute(input: MembershipConsentsRequest) = accountRepository.signUpForMembership(input)
}
